/*
 * Exposes the main screen's views, a ViewPagerSlide and two TextViews, as typed final fields. The
 * constructor maps the hierarchy once into four slots, with the root LinearLayout in slot 0 and
 * the id views in slots 1 to 3. Since the layout has no variables or includes, binding work
 * consists only of a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.Views.ViewPagerSlide;

public class ActivityMainBinding extends ViewDataBinding  {

    /**
     * Null; nothing is included in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id-to-slot table; mainVerpager takes slot 1, mainHome slot 2 and mainMine slot 3.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView mainHome;

    @NonNull
    public final TextView mainMine;

    @NonNull
    public final ViewPagerSlide mainVerpager;

    /**
     * All bits set, so the binding reads as pending before its first execution.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    static {
        sIncludes   = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainVerpager, 1);
        sViewsWithIds.put(R.id.mainHome, 2);
        sViewsWithIds.put(R.id.mainMine, 3);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        // Four slots: the root plus three id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mainHome = (TextView) bindings[2];
        this.mainMine = (TextView) bindings[3];
        // Slot 1 is cast to ViewPagerSlide, so the view with that id must be of that type.
        this.mainVerpager = (ViewPagerSlide) bindings[1];
        this.mRootView = (LinearLayout) bindings[0];
        // Removes the root's layout tag after mapping; setRootTag then re-tags the root for this
        // binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever the flag is nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets bit 0 and then schedules a rebind.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Clears the flag, and there is nothing else to execute.
                mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries the main layout's tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so the result is always false.
        return false;
    }
}

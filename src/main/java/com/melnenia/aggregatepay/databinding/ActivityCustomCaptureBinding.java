/*
 * Gives typed access to the views of the custom capture layout, which are the light ImageView, the
 * FrameLayout container and the included title binding. The constructor fills a four-slot array
 * once through mapBindings: slot 0 is the root, slot 1 the include, and slots 2 and 3 the views
 * with ids. Pending state is one flag word guarded by the object lock. Invalidation and execution
 * both cascade into the nested title binding.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnenia.aggregatepay.R;

public class ActivityCustomCaptureBinding extends ViewDataBinding  {

    /**
     * Describes the single include in the root: view_title goes into slot 1 and is inflated from
     * R.layout.view_title.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id-to-slot table; fl_my_container lands in slot 2 and customCaptureLight in slot 3.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView customCaptureLight;

    @NonNull
    public final FrameLayout flMyContainer;

    @Nullable
    public final ViewTitleBinding viewTitle;

    /**
     * All bits set at start, so hasPendingBindings reports true until the first execution clears
     * it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    static {
        // Four slots in total (root, include, two id views), matching the size passed to
        // mapBindings.
        sIncludes   = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] { "view_title" }, new int[] { 1 }, new int[] { R.layout.view_title });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_my_container, 2);
        sViewsWithIds.put(R.id.customCaptureLight, 3);
    }

    public ActivityCustomCaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, which is the contained title binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.customCaptureLight = (ImageView) bindings[3];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        // Links the title binding as a child so it is executed and invalidated together with this
        // one.
        setContainedBinding(this.viewTitle);
        this.flMyContainer = (FrameLayout) bindings[2];
        this.mRootView = (LinearLayout) bindings[0];
        // Drops the layout tag from the root once mapping is done; setRootTag then ties the root
        // to this binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind still owed by the title also counts as pending for this binding.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Uses bit 1 because bit 0 belongs to the single observed field.
                mDirtyFlags = 2;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Flags are cleared under the lock before the child executes, so a concurrent
                // invalidateAll sets them again and is kept.
                mDirtyFlags = 0;
        }
        executeBindingsOn(this.viewTitle);
        // batch finished
    }

    @NonNull
    public static ActivityCustomCaptureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the tag of this layout throws at once instead of being cast
        // wrongly later.
        if (!"layout/activity_custom_capture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomCaptureBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; the result is true whatever id is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the layout observes no fields.
        return false;
    }
}

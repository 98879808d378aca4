/*
 * Binds the shared title bar: two left areas with their texts, a centre title, and two right areas
 * with their texts, all under a RelativeLayout root. The collection-money and capture bindings
 * include it in their slot 1 and forward invalidation and execution to it. The constructor fills
 * ten slots in one mapBindings pass, with slot 0 as the root and slots 1 to 9 as the id views. Its
 * own state is just a dirty flag, since the layout has no variables.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class ViewTitleBinding extends ViewDataBinding  {

    /**
     * Null; the title bar includes nothing itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id-to-slot table for the nine title views; the constructor's casts follow these numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout titleLeft;

    @NonNull
    public final RelativeLayout titleLeft1;

    @NonNull
    public final TextView titleLeftView;

    @NonNull
    public final TextView titleLeftView1;

    /**
     * All bits set initially, so a parent calling hasPendingBindings on this title sees pending
     * work until it is executed.
     */
    private long mDirtyFlags = -1L;

    /**
     * Unlike the other bindings, the root is public, so callers can reach the whole bar directly.
     */
    @NonNull
    public final RelativeLayout mRootView;

    @NonNull
    public final RelativeLayout titleRight;

    @NonNull
    public final RelativeLayout titleRight1;

    @NonNull
    public final TextView titleRightText;

    @NonNull
    public final TextView titleRightView1;

    @NonNull
    public final TextView titleText;

    static {
        sIncludes   = null;
        sViewsWithIds = new SparseIntArray();
        // Left areas and their texts take slots 1 to 4, the title text slot 5, and right areas and
        // their texts slots 6 to 9.
        sViewsWithIds.put(R.id.TitleLeft, 1);
        sViewsWithIds.put(R.id.TitleLeftView, 2);
        sViewsWithIds.put(R.id.TitleLeft1, 3);
        sViewsWithIds.put(R.id.TitleLeftView1, 4);
        sViewsWithIds.put(R.id.TitleTxt, 5);
        sViewsWithIds.put(R.id.TitleRight, 6);
        // TitleRightView in slot 7 is exposed as titleRightText.
        sViewsWithIds.put(R.id.TitleRightView, 7);
        sViewsWithIds.put(R.id.TitleRight1, 8);
        sViewsWithIds.put(R.id.TitleRightView1, 9);
    }

    public ViewTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields of its own.
        super(bindingComponent, root, 0);
        // Ten slots: the root plus nine id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.titleLeft = (RelativeLayout) bindings[1];
        this.titleLeft1 = (RelativeLayout) bindings[3];
        this.titleLeftView = (TextView) bindings[2];
        this.titleLeftView1 = (TextView) bindings[4];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag runs later, once the remaining
        // fields are assigned.
        this.mRootView.setTag(null);
        this.titleRight = (RelativeLayout) bindings[6];
        this.titleRight1 = (RelativeLayout) bindings[8];
        this.titleRightText = (TextView) bindings[7];
        this.titleRightView1 = (TextView) bindings[9];
        this.titleText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag here also makes every parent that includes this title report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets bit 0; parents also reach this method through their own invalidateAll.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Clears the flag; parents trigger this through executeBindingsOn.
                mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ViewTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for the title layout and throws otherwise.
        if (!"layout/view_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTitleBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }
}

/*
 * Binds a reusable row layout made of a label text, a value text, an arrow image and a divider
 * view, with a RelativeLayout as root. The constructor maps the views once into five slots, root
 * first, and casts each slot to its field. Only a dirty flag is tracked; invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it because the layout has no expressions.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class LayoutItemSameBinding extends ViewDataBinding  {

    /**
     * Null because the row includes no layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Connects each resource id to a slot; the field names differ from the ids, so the slot
     * numbers are the only link.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView itemLabel;

    @NonNull
    public final TextView itemValue;

    @NonNull
    public final ImageView itemArrow;

    @NonNull
    public final View itemLine;

    /**
     * Starts with all bits set, so the row binding counts as pending before its first execution.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mRootView;

    static {
        sIncludes   = null;
        sViewsWithIds = new SparseIntArray();
        // TxtLeft becomes itemLabel, TxtRight itemValue, TxtRightImg itemArrow, and TxtView the
        // plain itemLine view.
        sViewsWithIds.put(R.id.TxtLeft, 1);
        sViewsWithIds.put(R.id.TxtRight, 2);
        sViewsWithIds.put(R.id.TxtRightImg, 3);
        sViewsWithIds.put(R.id.TxtView, 4);
    }

    public LayoutItemSameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        // Five slots: the RelativeLayout root and four id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.itemLabel = (TextView) bindings[1];
        this.itemValue = (TextView) bindings[2];
        this.itemArrow = (ImageView) bindings[3];
        // Cast only to View, so any widget type under the TxtView id is accepted.
        this.itemLine = (View) bindings[4];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then links the root to this
        // binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending while the flag is nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Bit 0 is the only flag used.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Resets the flag; no expressions are evaluated.
                mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static LayoutItemSameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this row layout is accepted; any other view throws.
        if (!"layout/layout_item_same_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemSameBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind is requested.
        return false;
    }
}

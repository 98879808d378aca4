/*
 * Binds the trade order list screen's views to fields: a title bar, a text shown when there is no
 * data, a summary row with total and count texts, and a SmartRefreshLayout wrapping a
 * RecyclerView. The constructor casts each slot that mapBindings fills in its one walk of the
 * tree, and the included title layout becomes a nested binding. invalidateAll, hasPendingBindings
 * and executeBindings each pass their work on to that nested binding. mDirtyFlags is the only
 * field that changes after construction, and it is guarded by this object's lock.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeOrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout orderLinearLayout;
    @NonNull
    public final TextView nullDataText;
    @NonNull
    public final TextView orderNumText;
    @NonNull
    public final RecyclerView orderRecyclerView;
    @NonNull
    public final SmartRefreshLayout orderRefreshLayout;
    @NonNull
    public final TextView orderTotalText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ViewTitleBinding viewTitle;
    private long mDirtyFlags = -1;

    static {
        // The root at slot 0 contains the title include at slot 1.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are filled by resource id; the constructor assigns fields in a different
        // order, and the slot index is what pairs each view with its field.
        sViewsWithIds.put(R.id.tradeOrderNullData, 2);
        sViewsWithIds.put(R.id.tradeOrderLinearLayout, 3);
        sViewsWithIds.put(R.id.tradeOrderTotal, 4);
        sViewsWithIds.put(R.id.tradeOrderNum, 5);
        sViewsWithIds.put(R.id.tradeOrderSmartRefreshLayout, 6);
        sViewsWithIds.put(R.id.tradeOrderRecyclerView, 7);
    }

    public TradeOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The single local field matches the one included binding, giving an invalidate-all value
        // of 1 << 1 = 2.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        this.orderLinearLayout = (LinearLayout) bindings[3];
        this.nullDataText = (TextView) bindings[2];
        this.orderNumText = (TextView) bindings[5];
        this.orderRecyclerView = (RecyclerView) bindings[7];
        // The refresh layout comes from an external library and is cast like any other view, so
        // the layout must declare that exact class at this id.
        this.orderRefreshLayout = (SmartRefreshLayout) bindings[6];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitle);
        this.orderTotalText = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static TradeOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag means the view was not inflated from this layout, and the
        // RuntimeException below reports the tag found.
        if ("layout/activity_trade_order_0".equals(view.getTag())) {
            return new TradeOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are zeroed inside the lock so a later invalidation marks the binding dirty
            // again and gets its own pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.viewTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Only the title binding is consulted once the own flags are clear.
        return this.viewTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The title is invalidated before requestRebind, so the scheduled pass sees it as pending.
        this.viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

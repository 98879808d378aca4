/*
 * Holds references to the settlement detail screen's views: a title bar, an amount text and a
 * RecyclerView. mapBindings fills a four-slot array in one walk of the view tree, and the
 * constructor casts each slot into a field. The included title layout becomes a nested binding
 * that receives invalidation, pending checks and execution from this one. mDirtyFlags, guarded by
 * this object's lock, is the only field that changes after construction.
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

public class TradeSettlementDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RecyclerView detailRecyclerView;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ViewTitleBinding viewTitle;
    private long mDirtyFlags = -1;

    static {
        // The root at slot 0 contains the title include at slot 1.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Amount text and RecyclerView are found by id into slots 2 and 3, the indices the
        // constructor casts.
        sViewsWithIds.put(R.id.tradeOrderCheckDetailAmount, 2);
        sViewsWithIds.put(R.id.tradeOrderCheckDetailRecyclerView, 3);
    }

    public TradeSettlementDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The single local field matches the one included binding, so invalidateAll sets 1 << 1 =
        // 2.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the marker tag from the root after mapBindings has used it.
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.detailRecyclerView = (RecyclerView) bindings[3];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitle);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static TradeSettlementDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's marker, a null tag included, by throwing
        // the RuntimeException below.
        if ("layout/activity_trade_settlement_detail_0".equals(view.getTag())) {
            return new TradeSettlementDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags go to zero inside the lock, so a later invalidation is not lost and starts its
            // own pass.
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
        // When this binding's own flags are clear, the title binding's answer is returned.
        return this.viewTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The nested title is invalidated before requestRebind, so the scheduled pass includes it.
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

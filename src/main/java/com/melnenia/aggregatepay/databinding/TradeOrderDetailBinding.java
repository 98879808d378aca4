/*
 * Holds references to the trade order detail screen's views: a title bar, an amount text and a
 * RecyclerView. The constructor casts the four slots that one mapBindings walk produces, and it
 * registers the included title binding as a child. That child receives this binding's
 * invalidation, pending checks and execution. mDirtyFlags, guarded by this object's lock, is the
 * only field that changes after construction.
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

public class TradeOrderDetailBinding extends ViewDataBinding {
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
        // The root at slot 0 contains the title include, stored at slot 1.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // The amount text and the RecyclerView take slots 2 and 3; the constructor's casts rely on
        // these numbers.
        sViewsWithIds.put(R.id.tradeOrderDetailAmount, 2);
        sViewsWithIds.put(R.id.tradeOrderDetailRecyclerView, 3);
    }

    public TradeOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One local field, matching the one included binding, so invalidateAll marks 1 << 1 = 2.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root marker tag that mapBindings used; setRootTag then ties this binding to
        // the view.
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.detailRecyclerView = (RecyclerView) bindings[3];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitle);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static TradeOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact tag, including one whose tag is null, ends in the
        // RuntimeException below.
        if ("layout/activity_trade_order_detail_0".equals(view.getTag())) {
            return new TradeOrderDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags under the lock lets invalidations made during the pass schedule
            // another one.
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
        // After its own flags are clear, this binding reports whatever the title binding reports.
        return this.viewTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The nested title binding is made dirty before the rebind is requested, so the scheduled
        // pass refreshes it.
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

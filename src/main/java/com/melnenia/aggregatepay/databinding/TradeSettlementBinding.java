/*
 * Gives the trade settlement screen typed access to its views: a title bar, a no-data text, a
 * LinearLayout, and a SmartRefreshLayout around a RecyclerView. The constructor casts each of the
 * six slots that mapBindings fills in one walk of the tree. The included title layout is kept as a
 * nested binding, and invalidateAll, hasPendingBindings and executeBindings each forward their
 * work to it. mDirtyFlags is the only field that changes after construction, read and written
 * under this object's lock.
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

public class TradeSettlementBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView nullDataText;
    @NonNull
    public final LinearLayout settlementLinearLayout;
    @NonNull
    public final RecyclerView settlementRecyclerView;
    @NonNull
    public final SmartRefreshLayout settlementRefreshLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ViewTitleBinding viewTitle;
    private long mDirtyFlags = -1;

    static {
        // The root at slot 0 contains the title include, whose binding goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // The resource ids used here carry the tradeOrderCheck prefix even though the layout
        // marker checked in bind is activity_trade_settlement; slots 2 to 5 pair them with the
        // fields.
        sViewsWithIds.put(R.id.tradeOrderCheckDataNull, 2);
        sViewsWithIds.put(R.id.tradeOrderCheckLinearLayout, 3);
        sViewsWithIds.put(R.id.tradeOrderCheckSmartRefreshLayout, 4);
        sViewsWithIds.put(R.id.tradeOrderCheckRecyclerView, 5);
    }

    public TradeSettlementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One local field, matching the one included binding, so the invalidate-all flag is 1 << 1
        // = 2.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's marker tag once mapBindings has found the views.
        this.rootLayout.setTag(null);
        this.nullDataText = (TextView) bindings[2];
        this.settlementLinearLayout = (LinearLayout) bindings[3];
        this.settlementRecyclerView = (RecyclerView) bindings[5];
        // The refresh layout is cast from slot 4, so the layout must declare that class at this
        // id.
        this.settlementRefreshLayout = (SmartRefreshLayout) bindings[4];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitle);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static TradeSettlementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's marker exactly; otherwise, and when the tag is
        // null, the RuntimeException below is thrown.
        if ("layout/activity_trade_settlement_0".equals(view.getTag())) {
            return new TradeSettlementBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags under the lock lets invalidations during the pass schedule another
            // one.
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
        // The title binding decides the result once this binding's own flags are clear.
        return this.viewTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The title is invalidated first so the pass that requestRebind schedules finds it
        // pending.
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

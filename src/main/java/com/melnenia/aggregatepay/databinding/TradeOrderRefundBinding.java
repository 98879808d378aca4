/*
 * Exposes the refund screen's views as fields: a title bar, an amount input, two text views and a
 * confirm button. mapBindings fills a six-slot array in one walk of the view tree, and the
 * constructor casts each slot into its field. The included title layout becomes a nested binding
 * that receives invalidation, pending checks and execution from this one. mDirtyFlags, guarded by
 * this object's lock, is the only field that changes after construction.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class TradeOrderRefundBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText refundEditText;
    @NonNull
    public final TextView refundNumText;
    @NonNull
    public final TextView refundOrderText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ViewTitleBinding viewTitle;
    private long mDirtyFlags = -1;

    static {
        // The root at slot 0 contains the title include at slot 1.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // The input, the two texts and the button take slots 2 to 5; changing a slot here without
        // changing the matching cast breaks construction.
        sViewsWithIds.put(R.id.tradeOrderRefundEditText, 2);
        sViewsWithIds.put(R.id.tradeOrderRefundOrder, 3);
        sViewsWithIds.put(R.id.tradeOrderRefundNum, 4);
        sViewsWithIds.put(R.id.tradeOrderRefundConfirm, 5);
    }

    public TradeOrderRefundBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One local field for the single included binding; invalidateAll later uses 1 << 1 = 2.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag from the root before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.confirmButton = (Button) bindings[5];
        this.refundEditText = (EditText) bindings[2];
        this.refundNumText = (TextView) bindings[4];
        this.refundOrderText = (TextView) bindings[3];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitle);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static TradeOrderRefundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view carrying no tag, or a tag from another layout, is rejected with a
        // RuntimeException that shows the tag.
        if ("layout/activity_trade_order_refund_0".equals(view.getTag())) {
            return new TradeOrderRefundBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are taken to zero under the lock so an invalidation after this point
            // starts a new pass.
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
        // Returns the title binding's state when this binding has no flags of its own.
        return this.viewTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The title is invalidated before requestRebind, so the pass it schedules treats the title
        // as pending.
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

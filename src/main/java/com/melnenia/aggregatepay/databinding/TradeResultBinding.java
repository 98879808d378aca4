/*
 * Binds the trade result screen's views to fields: a title bar, a result image and text, and two
 * buttons. One walk by mapBindings places each view at a fixed slot of a six-element array, and
 * the constructor casts those slots into fields. The included title layout is a nested binding
 * that receives this binding's invalidation, pending checks and execution. mDirtyFlags is the only
 * field that changes after construction, and it is guarded by this object's lock.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class TradeResultBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button continueToPayButton;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final TextView resultText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ViewTitleBinding viewTitle;
    private long mDirtyFlags = -1;

    static {
        // The root at slot 0 contains the title include, stored at slot 1.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Image, text and the two buttons fill slots 2 to 5, which are the indices the constructor
        // casts.
        sViewsWithIds.put(R.id.tradeResultImg, 2);
        sViewsWithIds.put(R.id.tradeResultTxt, 3);
        sViewsWithIds.put(R.id.tradeResultContinueToPay, 4);
        sViewsWithIds.put(R.id.tradeResultConfirm, 5);
    }

    public TradeResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // A local field count of 1 matches the one include; invalidateAll then sets 1 << 1 = 2.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that identified the root to mapBindings.
        this.rootLayout.setTag(null);
        this.confirmButton = (Button) bindings[5];
        this.continueToPayButton = (Button) bindings[4];
        this.resultImage = (ImageView) bindings[2];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitle);
        this.resultText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static TradeResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; anything else, including a
        // null tag, reaches the RuntimeException below.
        if ("layout/activity_trade_result_0".equals(view.getTag())) {
            return new TradeResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing inside the lock means an invalidation that comes later triggers a separate
            // pass.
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
        // With no own flags set, pending state comes from the title binding.
        return this.viewTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Marks the title dirty before scheduling, so the requested pass refreshes it too.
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

/*
 * Binds a layout whose root LinearLayout directly includes a title and three item layouts, and
 * whose two RelativeLayouts each wrap one more item include, for six child bindings in all. The
 * static block tells mapBindings where each include sits. The constructor casts the resulting
 * nine-slot array into fields, marks each include as contained, then invalidates everything.
 * invalidateAll, hasPendingBindings and executeBindings all fan out to the same six children and
 * share mDirtyFlags under synchronized(this). No variables or observed fields are bound.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnenia.aggregatepay.R;

public class MerchantInfoSignInfoBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout relativeLayoutSign;

    @Nullable
    public final LayoutItemSameBinding merchantInfoSignAgreement;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @Nullable
    public final LayoutItemSameBinding itemSameFourth;

    @Nullable
    public final LayoutItemSameBinding itemSameThird;

    @Nullable
    public final LayoutItemSameBinding itemSameSecond;

    @Nullable
    public final LayoutItemSameBinding itemSameFirst;

    @NonNull
    private final LinearLayout mLinearLayout;

    @NonNull
    private final RelativeLayout mRelativeLayout;

    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll replaces it with the single invalidate bit.
     */
    private long mDirtyFlags = -1;

    static {
        // Nine slots: 0 is the root, 1 and 2 are the two RelativeLayouts, and 3 to 8 are the
        // included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 (mRelativeLayout) wraps one layout_item_same whose binding lands in
        // slot 4, which the constructor reads as itemSameThird.
        sIncludes.setIncludes(1, new String[]{"layout_item_same"}, new int[]{4}, new int[]{R.layout.layout_item_same});
        // The root (slot 0) includes the title in slot 3 and items in slots 5, 6 and 7, read as
        // itemSameFourth, itemSameSecond and itemSameFirst, so the field names do not follow
        // layout order.
        sIncludes.setIncludes(0, new String[]{"view_title", "layout_item_same", "layout_item_same", "layout_item_same"}, new int[]{3, 5, 6, 7}, new int[]{R.layout.view_title, R.layout.layout_item_same, R.layout.layout_item_same, R.layout.layout_item_same});
        // Slot 2, relativeLayoutSign, wraps the item in slot 8 that becomes
        // merchantInfoSignAgreement.
        sIncludes.setIncludes(2, new String[]{"layout_item_same"}, new int[]{8}, new int[]{R.layout.layout_item_same});
        // No view is looked up by id alone; every slot is filled from a binding tag or an include.
        sViewsWithIds = null;

    }

    public MerchantInfoSignInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // The 6 is the number of local observable-field slots the superclass reserves;
       // invalidateAll's flag 0x40 is the first bit above them.
       super(bindingComponent, root,6);
       // Walks the view tree once and places tagged views and each include's binding into a
       // nine-element array, at the indices set in the static block.
       final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds );
        this.mLinearLayout = ((LinearLayout) bindings[0]);
        // Clears the tag that mapBindings used to find this view, leaving the tag free again.
        this.mLinearLayout.setTag(null);
        this.mRelativeLayout = ((RelativeLayout) bindings[1]);
        this.mRelativeLayout.setTag(null);
        this.merchantInfoSignAgreement = ((LayoutItemSameBinding) bindings[8]);
        // Links the child to this binding, so the child's rebind requests go through this one.
        setContainedBinding(this.merchantInfoSignAgreement);
        this.relativeLayoutSign = ((RelativeLayout) bindings[2]);
        this.relativeLayoutSign.setTag(null);
        this.itemSameFirst = ((LayoutItemSameBinding) bindings[7]);
        setContainedBinding(this.itemSameFirst);
        this.itemSameSecond = ((LayoutItemSameBinding) bindings[6]);
        setContainedBinding(this.itemSameSecond);
        this.itemSameThird = ((LayoutItemSameBinding) bindings[4]);
        setContainedBinding(this.itemSameThird);
        this.viewTitle = ((ViewTitleBinding) bindings[3]);
        setContainedBinding(this.viewTitle);
        this.itemSameFourth = ((LayoutItemSameBinding) bindings[5]);
        setContainedBinding(this.itemSameFourth);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // invalidateAll() calls into every include binding, so it runs after all are assigned.
        invalidateAll();
    }

    @NonNull
    public static MerchantInfoSignInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view inflated from activity_merchant_info_sign_info carries this tag; any other
        // view, or one with a null tag, fails the equals and throws.
        if (!"layout/activity_merchant_info_sign_info_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new MerchantInfoSignInfoBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All six children are visited on every pass, whatever bits were set, and each child runs
        // only if it has pending work of its own.
        executeBindingsOn(this.viewTitle);
        executeBindingsOn(this.itemSameThird);
        executeBindingsOn(this.itemSameFourth);
        executeBindingsOn(this.itemSameSecond);
        executeBindingsOn(this.itemSameFirst);
        executeBindingsOn(this.merchantInfoSignAgreement);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, under the lock; only when they are zero does
            // it ask the children, returning at the first child that has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewTitle.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameThird.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameFourth.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameSecond.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameFirst.hasPendingBindings()) {
            return true;
        }
        if (this.merchantInfoSignAgreement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is 1 << 6, the bit just past the six field slots given to the superclass, so it
            // cannot collide with a field-change bit.
            this.mDirtyFlags = 0x40L;
        }
        // Each child is invalidated too, so the next pass refreshes the whole tree and not only
        // this level.
        this.viewTitle.invalidateAll();
        this.itemSameThird.invalidateAll();
        this.itemSameFourth.invalidateAll();
        this.itemSameSecond.invalidateAll();
        this.itemSameFirst.invalidateAll();
        this.merchantInfoSignAgreement.invalidateAll();
        // Schedules one pending-bindings pass for this binding, which reaches the children through
        // executeBindings.
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}

/*
 * Binds a layout whose root includes a title and has two RelativeLayouts, each wrapping one item
 * include, plus six views found by id instead of by tag. The static block maps twelve slots:
 * includes go into slots 3 to 5 and id lookups into slots 6 to 11. The constructor casts the slots
 * into fields, clears the tags only on the three tagged containers, and invalidates.
 * invalidateAll, hasPendingBindings and executeBindings then fan out to the three child bindings.
 * No variables or observed fields are bound.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class MerchantsInfoBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Found through the id TxtView in slot 11 and held as a plain View.
     */
    @NonNull
    public final View viewDivider;
    /**
     * Slot 5, the item wrapped by signRelativeLayout.
     */
    @Nullable
    public final LayoutItemSameBinding itemSameBottom;

    @NonNull
    public final RelativeLayout signRelativeLayout;

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Slot 4, the item wrapped by basicRelativeLayout.
     */
    @Nullable
    public final LayoutItemSameBinding itemSameTop;

    @NonNull

    public final ImageView debitCardImage;

    @NonNull
    public final TextView debitCardName;

    @NonNull
    public final RelativeLayout debitCardRelativeLayout;

    @NonNull
    public final TextView debitCardText;

    @NonNull
    public final TextView linesText;

    @NonNull
    public final RelativeLayout basicRelativeLayout;

    @Nullable
    public final ViewTitleBinding viewTitle;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1;

    static {
        // Twelve slots: 0 to 2 are tagged containers, 3 to 5 are includes, and 6 to 11 are views
        // looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // basicRelativeLayout (slot 1) wraps the item in slot 4, which the constructor reads as
        // itemSameTop.
        sIncludes.setIncludes(1,
                new String[]{"layout_item_same"},
                new int[]{4}, new int[]{R.layout.layout_item_same});
        // The root itself includes only the title, in slot 3.
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{3},
                new int[]{R.layout.view_title});
        // signRelativeLayout (slot 2) wraps the item in slot 5, read as itemSameBottom.
        sIncludes.setIncludes(2,
                new String[]{"layout_item_same"}, new int[]{5}, new int[]{R.layout.layout_item_same});
        // Maps each resource id to the slot its view fills; these views carry no binding tag, so
        // mapBindings finds them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merchantsInfoLines, 6);
        sViewsWithIds.put(R.id.merchantsInfoDebitCardRelativeLayout, 7);
        sViewsWithIds.put(R.id.merchantsInfoDebitCardName, 8);
        sViewsWithIds.put(R.id.merchantsInfoDebitCardTxt, 9);
        sViewsWithIds.put(R.id.merchantsInfoDebitCardImg, 10);
        // The TxtView id fills slot 11, which is read as viewDivider.
        sViewsWithIds.put(R.id.TxtView, 11);

    }

    public MerchantsInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // Three local field slots; invalidateAll's 0x8 is 1 << 3, the bit just above them.
       super(bindingComponent, root,3);
       final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds );
        // Views found by id are only cast and not untagged, since they have no binding tag to
        // clear.
        this.viewDivider = (View) bindings[11];
        this.mRootLayout = ((LinearLayout) bindings[0]);
        // Clears the tag that mapBindings used to locate the root.
        this.mRootLayout.setTag(null);
        this.itemSameBottom = ((LayoutItemSameBinding) bindings[5]);
        setContainedBinding(this.itemSameBottom);
        this.signRelativeLayout = ((RelativeLayout) bindings[2]);
        this.signRelativeLayout.setTag(null);
        this.debitCardImage = ((ImageView) bindings[10]);
        this.debitCardName = ((TextView) bindings[8]);
        this.debitCardRelativeLayout = ((RelativeLayout) bindings[7]);
        this.debitCardText = ((TextView) bindings[9]);
        this.linesText =  ((TextView) bindings[6]);
        this.itemSameTop = ((LayoutItemSameBinding) bindings[4]);
        setContainedBinding(this.itemSameTop);
        this.basicRelativeLayout = ((RelativeLayout) bindings[1]);
        this.basicRelativeLayout.setTag(null);

        this.viewTitle = ((ViewTitleBinding) bindings[3]);
        setContainedBinding(this.viewTitle);

        // Stores this binding on the root view for later retrieval.
        setRootTag(root);
        // Runs after every include is assigned, because invalidateAll() calls into each one.
        invalidateAll();
    }

    @NonNull
    public static MerchantsInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view inflated from activity_merchants_info carries this tag; any other tag,
        // including null, throws.
        if (!"layout/activity_merchants_info_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new MerchantsInfoBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset are atomic with respect to invalidateAll() and hasPendingBindings().
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // The title runs first, then the item in slot 4 and the one in slot 5, matching the order
        // in invalidateAll and hasPendingBindings.
        executeBindingsOn(this.viewTitle);

        executeBindingsOn(this.itemSameTop);
        executeBindingsOn(this.itemSameBottom);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags before any child, and returns at the first source of
        // pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.viewTitle.hasPendingBindings()) {
            return true;
        }

        if (this.itemSameTop.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 = 8 = 1 << 3, the first bit above the three field slots.
            this.mDirtyFlags = 0x8L;
        }
        // Each child is invalidated as well, so the next pass refreshes all three includes.
        this.viewTitle.invalidateAll();
        this.itemSameTop.invalidateAll();
        this.itemSameBottom.invalidateAll();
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

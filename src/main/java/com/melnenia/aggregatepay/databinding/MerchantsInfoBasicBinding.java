/*
 * Binds a layout built from two LinearLayouts and two RelativeLayouts used as containers. The
 * second LinearLayout includes a title and six item layouts, and each RelativeLayout includes one
 * more item, for nine child bindings in all. The static block maps thirteen slots. The constructor
 * casts them into fields, clears the tags on the four containers, marks each include as contained
 * and invalidates. invalidateAll, hasPendingBindings and executeBindings walk the nine children in
 * one fixed order and share mDirtyFlags under the object lock.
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

public class MerchantsInfoBasicBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, the root; it has no include of its own.
     */
    @NonNull
    private final LinearLayout mLinearLayoutFirst;

    @Nullable
    public final LayoutItemSameBinding itemSameOne;

    /**
     * Slot 1; it hosts the title and six of the eight item includes.
     */
    @NonNull
    private final LinearLayout mLinearLayoutSecond;

    @Nullable
    public final LayoutItemSameBinding itemSameTwo;

    @Nullable
    public final LayoutItemSameBinding itemSameThree;

    @Nullable
    public final LayoutItemSameBinding itemSameFour;

    @Nullable
    public final LayoutItemSameBinding itemSameFive;

    @Nullable
    public final LayoutItemSameBinding itemSameSix;

    @Nullable
    public final LayoutItemSameBinding itemSameSeven;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @Nullable
    public final LayoutItemSameBinding itemSameEight;

    /**
     * Slot 2; it wraps the single item in slot 5.
     */
    @NonNull
    private final RelativeLayout mRelativeLayoutFirst;

    /**
     * Slot 3; it wraps the single item in slot 9.
     */
    @NonNull
    private final RelativeLayout mRelativeLayoutSecond;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x200.
     */
    private long mDirtyFlags = -1;

    static {
        // Thirteen slots: 0 to 3 are the container views, 4 is the title, and 5 to 12 are the
        // eight items.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 3 (mRelativeLayoutSecond) holds the item in slot 9, which the constructor reads as
        // itemSameEight.
        sIncludes.setIncludes(3, new String[]{"layout_item_same"},
                new int[]{9}, new int[]{R.layout.layout_item_same});
        // Slot 1 holds the title at 4 and items at 6, 7, 8, 10, 11 and 12, read as itemSameSix,
        // One, Five, Two, Three and Four, so the names do not follow visual order; slot 9 is
        // absent here because slot 3 owns it.
        sIncludes.setIncludes(1, new String[]{"view_title", "layout_item_same", "layout_item_same", "layout_item_same", "layout_item_same", "layout_item_same", "layout_item_same"},
                new int[]{4, 6, 7, 8, 10, 11, 12}, new int[]{R.layout.view_title, R.layout.layout_item_same, R.layout.layout_item_same,
                        R.layout.layout_item_same, R.layout.layout_item_same, R.layout.layout_item_same, R.layout.layout_item_same});
        // Slot 2 (mRelativeLayoutFirst) holds the item in slot 5, which the constructor reads as
        // itemSameSeven.
        sIncludes.setIncludes(2, new String[]{"layout_item_same"}, new int[]{5}, new int[]{R.layout.layout_item_same});
        // No view is found by id alone; every slot comes from a tag or an include.
        sViewsWithIds = null;

    }

    public MerchantsInfoBasicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // Reserves nine local field slots; the invalidate bit 0x200 is 1 << 9, the first bit above
       // them.
       super(bindingComponent, root,9);
       // One walk of the view tree fills a thirteen-element array, and each include slot receives
       // that include's own binding object.
       final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds );
        this.mLinearLayoutFirst = ((LinearLayout) bindings[0]);
        // Clearing the tag after mapping leaves it free for other use.
        this.mLinearLayoutFirst.setTag(null);
        this.mLinearLayoutSecond = ((LinearLayout) bindings[1]);
        this.mLinearLayoutSecond.setTag(null);
        this.mRelativeLayoutFirst = ((RelativeLayout) bindings[2]);
        this.mRelativeLayoutFirst.setTag(null);
        this.mRelativeLayoutSecond = ((RelativeLayout) bindings[3]);
        this.mRelativeLayoutSecond.setTag(null);
        // itemSameOne comes from slot 7, which is the second item under slot 1; the first item,
        // slot 6, is itemSameSix.
        this.itemSameOne = ((LayoutItemSameBinding) bindings[7]);
        // Linking each child as contained routes its rebind requests through this binding.
        setContainedBinding(this.itemSameOne);
        this.itemSameTwo = ((LayoutItemSameBinding) bindings[10]);
        setContainedBinding(this.itemSameTwo);
        this.itemSameThree = ((LayoutItemSameBinding) bindings[11]);
        setContainedBinding(this.itemSameThree);
        this.itemSameFour = ((LayoutItemSameBinding) bindings[12]);
        setContainedBinding(this.itemSameFour);
        this.itemSameFive = ((LayoutItemSameBinding) bindings[8]);
        setContainedBinding(this.itemSameFive);
        this.itemSameSix = ((LayoutItemSameBinding) bindings[6]);
        setContainedBinding(this.itemSameSix);
        this.itemSameSeven = ((LayoutItemSameBinding) bindings[5]);
        setContainedBinding(this.itemSameSeven);

        this.viewTitle = ((ViewTitleBinding) bindings[4]);
        setContainedBinding(this.viewTitle);
        this.itemSameEight = ((LayoutItemSameBinding) bindings[9]);
        setContainedBinding(this.itemSameEight);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // invalidateAll() dereferences all nine includes, so it runs last.
        invalidateAll();
    }

    @NonNull
    public static MerchantsInfoBasicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view inflated from activity_merchants_info_basic carries this tag; any other tag,
        // including null, throws.
        if (!"layout/activity_merchants_info_basic_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new MerchantsInfoBasicBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Children run in slot order: the title first, then the items at slots 5, 6, 7, 8, 9, 10,
        // 11 and 12, which is Seven, Six, One, Five, Eight, Two, Three, Four; invalidateAll and
        // hasPendingBindings use the same order.
        executeBindingsOn(this.viewTitle);
        executeBindingsOn(this.itemSameSeven);
        executeBindingsOn(this.itemSameSix);
        executeBindingsOn(this.itemSameOne);
        executeBindingsOn(this.itemSameFive);
        executeBindingsOn(this.itemSameEight);
        executeBindingsOn(this.itemSameTwo);
        executeBindingsOn(this.itemSameThree);
        executeBindingsOn(this.itemSameFour);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, then each child; the first child reporting
            // work ends the scan, so later children are not queried.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewTitle.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameSeven.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameSix.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameOne.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameFive.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameEight.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameTwo.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameThree.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x200 = 512 = 1 << 9, the first bit above the nine field slots.
            this.mDirtyFlags = 0x200L;
        }
        // Invalidating every child makes the next pass refresh all nine includes.
        this.viewTitle.invalidateAll();
        this.itemSameSeven.invalidateAll();
        this.itemSameSix.invalidateAll();
        this.itemSameOne.invalidateAll();
        this.itemSameFive.invalidateAll();
        this.itemSameEight.invalidateAll();
        this.itemSameTwo.invalidateAll();
        this.itemSameThree.invalidateAll();
        this.itemSameFour.invalidateAll();
        // Schedules one pending-bindings pass, which reaches the children through executeBindings.
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever causes a rebind.
        return false;
    }
}

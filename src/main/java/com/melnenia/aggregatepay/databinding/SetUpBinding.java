/*
 * Binds a layout whose root LinearLayout includes a title and has three RelativeLayouts, each
 * wrapping one item include, plus a Button found by id. The static block maps nine slots, and the
 * constructor casts them into fields and invalidates. invalidateAll, hasPendingBindings and
 * executeBindings fan out to the four child bindings in one fixed order, sharing mDirtyFlags under
 * the object lock. No variables or observed fields are bound.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnenia.aggregatepay.R;

public class SetUpBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 8, found by the id setUpAboutUsLogout; it is the only view here located by id.
     */
    @NonNull
    public final Button logoutButton;

    @Nullable
    public final LayoutItemSameBinding itemSameFirst;

    /**
     * Slot 3; it wraps the item in slot 7, read as itemSameFirst.
     */
    @NonNull
    public final RelativeLayout relativeLayoutOne;

    @Nullable
    public final LayoutItemSameBinding itemSameSecond;

    /**
     * Slot 1; it wraps the item in slot 5, read as itemSameSecond.
     */
    @NonNull
    public final RelativeLayout relativeLayoutTwo;

    @Nullable
    public final LayoutItemSameBinding itemSameThird;

    /**
     * Slot 2; it wraps the item in slot 6, read as itemSameThird.
     */
    @NonNull
    public final RelativeLayout relativeLayoutThree;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1;

    static {
        // Nine slots: 0 is the root, 1 to 3 are the RelativeLayouts, 4 is the title, 5 to 7 are
        // the items, and 8 is the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root itself includes only the title, in slot 4.
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{4},
                new int[]{R.layout.view_title});
        sIncludes.setIncludes(1,
                new String[]{"layout_item_same"},
                new int[]{5},
                new int[]{R.layout.layout_item_same});
        // The includes are registered out of slot order; only the indices matter, not the order of
        // the calls.
        sIncludes.setIncludes(3,
                new String[]{"layout_item_same"},
                new int[]{7},
                new int[]{R.layout.layout_item_same});
        sIncludes.setIncludes(2,
                new String[]{"layout_item_same"},
                new int[]{6},
                new int[]{R.layout.layout_item_same});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setUpAboutUsLogout, 8);

    }

    public SetUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // Four local field slots; the invalidate bit 0x10 is 1 << 4.
       super(bindingComponent, root,4);
       final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds );
        this.mRootLayout = ((LinearLayout) bindings[0]);
        // Clears the tag that mapBindings used to find the root.
        this.mRootLayout.setTag(null);

        // Names do not follow slot order: itemSameFirst is slot 7, while the RelativeLayout named
        // One is slot 3.
        this.itemSameFirst = ((LayoutItemSameBinding) bindings[7]);
        setContainedBinding(this.itemSameFirst);
        // Found by id, so it has no binding tag to clear.
        this.logoutButton = ((Button) bindings[8]);

        this.relativeLayoutOne = ((RelativeLayout) bindings[3]);
        this.relativeLayoutOne.setTag(null);
        this.itemSameSecond = ((LayoutItemSameBinding) bindings[5]);
        setContainedBinding(this.itemSameSecond);
        this.relativeLayoutTwo = ((RelativeLayout) bindings[1]);
        this.relativeLayoutTwo.setTag(null);

        this.itemSameThird = ((LayoutItemSameBinding) bindings[6]);
        setContainedBinding(this.itemSameThird);
        this.relativeLayoutThree = ((RelativeLayout) bindings[2]);
        this.relativeLayoutThree.setTag(null);
        this.viewTitle = ((ViewTitleBinding) bindings[4]);
        setContainedBinding(this.viewTitle);
        // Stores this binding on the root for later retrieval.
        setRootTag(root);
        // invalidateAll() calls into all four includes, so it must come after they are assigned.
        invalidateAll();
    }

    @NonNull
    public static SetUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view inflated from activity_set_up carries this tag; any other tag, including
        // null, throws.
        if (!"layout/activity_set_up_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new SetUpBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a racing invalidateAll() is kept.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Children run in slot order: the title at 4, then the items at 5, 6 and 7, which are
        // Second, Third and First.
        executeBindingsOn(this.viewTitle);
        executeBindingsOn(this.itemSameSecond);
        executeBindingsOn(this.itemSameThird);
        executeBindingsOn(this.itemSameFirst);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, then each child, stopping at the first one
            // with work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewTitle.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameSecond.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameThird.hasPendingBindings()) {
            return true;
        }
        if (this.itemSameFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 = 16 = 1 << 4, the first bit above the four field slots.
            this.mDirtyFlags = 0x10L;
        }
        // Every child is invalidated too, so the next pass refreshes all four includes.
        this.viewTitle.invalidateAll();
        this.itemSameSecond.invalidateAll();
        this.itemSameThird.invalidateAll();
        this.itemSameFirst.invalidateAll();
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
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}

/*
 * Maps the store management screen's views into fields after one walk of the inflated tree: a
 * title bar, four item rows, a confirm button and two container layouts. Five of the fields are
 * nested bindings for included layouts, and this binding treats them as children. It cascades
 * invalidateAll to each, asks each in turn in hasPendingBindings, and runs each one's pending work
 * in executeBindings. The root LinearLayout and the RelativeLayout at slot 1 stay private.
 * mDirtyFlags is the only field that changes after construction, guarded by this object's lock.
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

public class StoresManageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button confirmButton;
    @Nullable
    public final LayoutItemSameBinding fourthItem;
    @Nullable
    public final LayoutItemSameBinding firstItem;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @Nullable
    public final LayoutItemSameBinding secondItem;
    @Nullable
    public final LayoutItemSameBinding thirdItem;
    @Nullable
    public final ViewTitleBinding viewTitle;
    private long mDirtyFlags = -1;

    static {
        // The view at slot 1, contentLayout, contains the first item row, so that row's binding
        // lands at slot 3 and not beside the other rows.
        sIncludes.setIncludes(1, new String[]{"layout_item_same"}, new int[]{3}, new int[]{R.layout.layout_item_same});
        // The root at slot 0 contains the title and the other three item rows, at slots 2, 4, 5
        // and 6; together with slots 1, 3 and the button at 7 this fills all eight slots.
        sIncludes.setIncludes(0, new String[]{"view_title", "layout_item_same", "layout_item_same", "layout_item_same"}, new int[]{2, 4, 5, 6}, new int[]{R.layout.view_title, R.layout.layout_item_same, R.layout.layout_item_same, R.layout.layout_item_same});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storesManageConfirm, 7);
    }

    public StoresManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five local fields, one per included binding; invalidateAll uses the bit above them, 1 <<
        // 5 = 32.
        super(bindingComponent, view, 5);
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tags that let mapBindings recognise slots 0 and 1, leaving room
        // for setRootTag to attach this binding to the root.
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.secondItem = (LayoutItemSameBinding) bindings[4];
        // Each nested binding is registered as contained in this one right after its cast, before
        // invalidateAll at the end touches them.
        setContainedBinding(this.secondItem);
        this.confirmButton = (Button) bindings[7];
        this.fourthItem = (LayoutItemSameBinding) bindings[6];
        setContainedBinding(this.fourthItem);
        this.firstItem = (LayoutItemSameBinding) bindings[3];
        setContainedBinding(this.firstItem);
        this.thirdItem = (LayoutItemSameBinding) bindings[5];
        setContainedBinding(this.thirdItem);
        this.viewTitle = (ViewTitleBinding) bindings[2];
        setContainedBinding(this.viewTitle);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static StoresManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout marker, null included, is rejected with a
        // RuntimeException that shows the tag found.
        if ("layout/activity_stores_manage_0".equals(view.getTag())) {
            return new StoresManageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the children run, so an invalidation that
            // arrives during the pass schedules another one.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Children run in the order title, first, second, third, fourth, which differs from the
        // order of their slots (2, 3, 4, 5, 6) only in name.
        executeBindingsOn(this.viewTitle);
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.fourthItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The check short-circuits: the first child that reports pending work ends it, and later
        // rows are not asked.
        return this.viewTitle.hasPendingBindings() || this.firstItem.hasPendingBindings() || this.secondItem.hasPendingBindings() || this.thirdItem.hasPendingBindings() || this.fourthItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // All five children are marked dirty before requestRebind, so the scheduled pass has work
        // in each of them.
        this.viewTitle.invalidateAll();
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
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

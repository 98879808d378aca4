/*
 * Gives the terminal configuration confirmation screen typed access to its views: a title bar,
 * three item rows, a confirm button and two container layouts. The constructor fills fields from
 * the slot array that mapBindings builds in one walk of the view tree, using the include tables
 * set up in the static block. Four fields are nested bindings, and this binding forwards
 * invalidation, pending-state checks and binding execution to them. mDirtyFlags is the only field
 * that changes after construction, read and written under this object's lock.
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

public class TerminalConfigConfirmBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button confirmButton;
    @Nullable
    public final LayoutItemSameBinding firstItem;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @Nullable
    public final LayoutItemSameBinding secondItem;
    @Nullable
    public final ViewTitleBinding viewTitle;
    @Nullable
    public final LayoutItemSameBinding thirdItem;
    private long mDirtyFlags = -1;

    static {
        // The root at slot 0 contains the title at slot 2 and the first and second item rows at
        // slots 4 and 5.
        sIncludes.setIncludes(0, new String[]{"view_title", "layout_item_same", "layout_item_same"}, new int[]{2, 4, 5}, new int[]{R.layout.view_title, R.layout.layout_item_same, R.layout.layout_item_same});
        // The row named third sits inside contentLayout at slot 1, so it takes slot 3, a lower
        // slot than the first and second rows.
        sIncludes.setIncludes(1, new String[]{"layout_item_same"}, new int[]{3}, new int[]{R.layout.layout_item_same});
        sViewsWithIds = new SparseIntArray();
        // The confirm button is the last of the seven slots.
        sViewsWithIds.put(R.id.terminalConfigConfirmConfirm, 6);
    }

    public TerminalConfigConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Four local fields, one per included binding; invalidateAll later sets 1 << 4 = 16, the
        // bit just above them.
        super(bindingComponent, view, 4);
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        // Both container views had marker tags only so that mapBindings could find them, and those
        // tags are cleared once the views are held in fields.
        this.contentLayout.setTag(null);
        this.confirmButton = (Button) bindings[6];
        this.firstItem = (LayoutItemSameBinding) bindings[4];
        setContainedBinding(this.firstItem);
        this.secondItem = (LayoutItemSameBinding) bindings[5];
        setContainedBinding(this.secondItem);
        this.viewTitle = (ViewTitleBinding) bindings[2];
        setContainedBinding(this.viewTitle);
        this.thirdItem = (LayoutItemSameBinding) bindings[3];
        setContainedBinding(this.thirdItem);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static TerminalConfigConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or with no tag at all, fails this check and reaches
        // the exception below.
        if ("layout/activity_terminal_config_confirm_0".equals(view.getTag())) {
            return new TerminalConfigConfirmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking the flags to zero inside the lock lets a concurrent invalidateAll mark the
            // binding dirty again for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Children run in slot order, 2 through 5: title, third, first, second.
        executeBindingsOn(this.viewTitle);
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first child that reports pending work, in the same order used for
        // execution.
        return this.viewTitle.hasPendingBindings() || this.thirdItem.hasPendingBindings() || this.firstItem.hasPendingBindings() || this.secondItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // Every child is invalidated before requestRebind, so the scheduled pass finds each of
        // them pending.
        this.viewTitle.invalidateAll();
        this.thirdItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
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

/*
 * Exposes the terminal management screen's views as fields: a title bar, a RecyclerView and a bind
 * button. One walk of the view tree by mapBindings fills a four-slot array that the constructor
 * casts into fields. The included title layout is a nested binding that receives this binding's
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.melnenia.aggregatepay.R;

public class TerminalManageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button bindButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView terminalRecyclerView;
    @Nullable
    public final ViewTitleBinding viewTitle;
    private long mDirtyFlags = -1;

    static {
        // The root at slot 0 contains the title include, whose binding goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView and button take slots 2 and 3; the RecyclerView is handed over as
        // found, with no adapter or layout manager set in this class.
        sViewsWithIds.put(R.id.terminalManageRecyclerView, 2);
        sViewsWithIds.put(R.id.terminalManageBind, 3);
    }

    public TerminalManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One local field for the one included binding, so invalidateAll sets 1 << 1 = 2.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the marker tag that mapBindings read from the root before setRootTag attaches this
        // binding.
        this.rootLayout.setTag(null);
        this.bindButton = (Button) bindings[3];
        this.terminalRecyclerView = (RecyclerView) bindings[2];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitle);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static TerminalManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the tag found if the view does not carry this layout's
        // marker, a null tag included.
        if ("layout/activity_terminal_manage_0".equals(view.getTag())) {
            return new TerminalManageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock lets any later invalidation trigger a fresh pass.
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
        // With this binding's flags at zero, pending work can only come from the title binding.
        return this.viewTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The title binding is invalidated first, so the pass that requestRebind schedules finds
        // it dirty.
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

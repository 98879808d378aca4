/*
 * Binds a layout with a root LinearLayout, one title include and a RecyclerView found by id, three
 * slots in all. The constructor casts these into fields, links the title as a contained binding
 * and invalidates. The other methods forward only to the title binding, while mDirtyFlags is read
 * and written under the object lock. No data is bound to the RecyclerView here.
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

import com.melnenia.aggregatepay.R;

public class MerchantsInfoDebitModifyBranchBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 2, found by the id debitBranchRecyclerView rather than by tag.
     */
    @NonNull
    public final RecyclerView branchRecyclerView;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        // Three slots: the root is 0, the title 1, and the RecyclerView 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{1},
                new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debitBranchRecyclerView, 2);

    }

    public MerchantsInfoDebitModifyBranchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // One local field slot; the invalidate bit 0x2 is 1 << 1.
       super(bindingComponent, root,1);
       final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds );
        this.branchRecyclerView = ((RecyclerView) bindings[2]);
        this.viewTitle = ((ViewTitleBinding) bindings[1]);
        setContainedBinding(this.viewTitle);
        this.mRootLayout = ((LinearLayout) bindings[0]);
        // Clears the root's binding tag; the RecyclerView had none.
        this.mRootLayout.setTag(null);
        // Stores this binding on the root so it can be fetched from that view.
        setRootTag(root);
        // Must follow the assignment of viewTitle, since invalidateAll() calls into it.
        invalidateAll();
    }

    @NonNull
    public static MerchantsInfoDebitModifyBranchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view inflated from activity_merchants_info_debit_modify_branch carries this tag;
        // any other tag, including null, throws.
        if (!"layout/activity_merchants_info_debit_modify_branch_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new MerchantsInfoDebitModifyBranchBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // The title is the only child, and it runs only if it has pending work.
        executeBindingsOn(this.viewTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags come first, then the title's.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 = 2 = 1 << 1, the bit just above the single field slot.
            this.mDirtyFlags = 0x2L;
        }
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
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}

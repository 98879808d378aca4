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

/**
 * Binding for "activity_merchants_info_debit_modify_branch". It holds a title include and one
 * RecyclerView found by id.
 */
public class MerchantsInfoDebitModifyBranchBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RecyclerView branchRecyclerView;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @NonNull
    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1;

    static {
        // Three slots: the root is 0, the title include is 1, and the RecyclerView from
        // sViewsWithIds is 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{1},
                new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debitBranchRecyclerView, 2);

    }

    public MerchantsInfoDebitModifyBranchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // 1 is the single included binding.
       super(bindingComponent, root,1);
       final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds );
        this.branchRecyclerView = ((RecyclerView) bindings[2]);
        this.viewTitle = ((ViewTitleBinding) bindings[1]);
        b(this.viewTitle);
        this.mRootLayout = ((LinearLayout) bindings[0]);
        // Only the root was found by tag, so only its tag is cleared.
        this.mRootLayout.setTag(null);
        a(root);
        // Must follow the assignment of viewTitle, since h() calls into it.
        h();
    }

    @NonNull
    public static MerchantsInfoDebitModifyBranchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag or any other tag throws.
        if (!"layout/activity_merchants_info_debit_modify_branch_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new MerchantsInfoDebitModifyBranchBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and zeroed in one locked step.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        a(this.viewTitle);
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.viewTitle.c()) {
            return true;
        }
        return false;
    }

    public void h() {
        synchronized (this) {
            // 0x2 is 1 << 1, which matches the 1 passed to super.
            this.mDirtyFlags = 0x2L;
        }
        this.viewTitle.h();
        e();

    }
}

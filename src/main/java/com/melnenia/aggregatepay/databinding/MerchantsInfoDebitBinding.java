/*
 * Binds a layout whose root LinearLayout includes one title and has four views located by id: two
 * TextViews, a RelativeLayout and another TextView. The static block maps six slots, and the
 * constructor casts them into fields and invalidates. The other methods forward to the single
 * title binding and keep a dirty flag under the object lock. No variables or observed fields are
 * bound.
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
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class MerchantsInfoDebitBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView bankNameText;

    @NonNull
    public final TextView cardNumText;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @NonNull
    public final RelativeLayout updateLayout;

    @NonNull
    public final TextView updateText;

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        // Six slots: 0 is the root, 1 is the title include, and 2 to 5 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{1},
                new int[]{R.layout.view_title});
        // Ids map to slots: merchantsInfoDebitBankName 2, merchantsInfoDebitCardNum 3,
        // merchantsInfoDebitUpdate 4, merchantsInfoDebitUpdateTxt 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merchantsInfoDebitBankName, 2);
        sViewsWithIds.put(R.id.merchantsInfoDebitCardNum, 3);
        sViewsWithIds.put(R.id.merchantsInfoDebitUpdate, 4);
        sViewsWithIds.put(R.id.merchantsInfoDebitUpdateTxt, 5);


    }

    public MerchantsInfoDebitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // One local field slot; the invalidate bit 0x2 is 1 << 1.
       super(bindingComponent, root,1);
       final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds );
        this.mRootLayout = ((LinearLayout) bindings[0]);
        // Only the root carried a binding tag, so only its tag is cleared; the views found by id
        // are left as they are.
        this.mRootLayout.setTag(null);
        this.updateText = ((TextView) bindings[5]);
        this.updateLayout = ((RelativeLayout) bindings[4]);
        this.cardNumText = ((TextView) bindings[3]);
        this.bankNameText = ((TextView) bindings[2]);
        this.viewTitle = ((ViewTitleBinding) bindings[1]);
        setContainedBinding(this.viewTitle);
        // Stores this binding on the root so it can be fetched from that view.
        setRootTag(root);
        // Must follow the assignment of viewTitle, which invalidateAll() dereferences.
        invalidateAll();
    }

    @NonNull
    public static MerchantsInfoDebitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view inflated from activity_merchants_info_debit carries this tag; any other tag,
        // including null, throws.
        if (!"layout/activity_merchants_info_debit_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new MerchantsInfoDebitBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title is the only child; it runs only if it has pending work of its own.
        executeBindingsOn(this.viewTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first, then the title's.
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

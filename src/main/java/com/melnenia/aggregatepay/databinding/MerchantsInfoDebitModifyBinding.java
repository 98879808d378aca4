/*
 * Binds a layout whose root LinearLayout includes one title and has nine views found by id: three
 * EditTexts, two Buttons, two TextViews, an ImageView and a RelativeLayout. The static block maps
 * eleven slots. The constructor casts each slot into a public field, marks the title as contained,
 * clears the root's tag and invalidates. invalidateAll, hasPendingBindings and executeBindings
 * forward to the title binding alone, with mDirtyFlags guarded by the object lock. No variables or
 * observed fields are bound, so no value reaches these views from here.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class MerchantsInfoDebitModifyBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final EditText debitModifyBranch;

    @NonNull
    public final Button branchSearchButton;

    @NonNull
    public final TextView cardBankText;

    @NonNull
    public final EditText debitModifyCardNum;

    @NonNull
    public final Button debitModifyConfirm;

    /**
     * An EditText in slot 3, from the id debitModifyIDCard.
     */
    @NonNull
    public final EditText idCardEdit;

    /**
     * A TextView in slot 2, from the id debitModifyName.
     */
    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final ImageView photoImage;

    /**
     * Slot 8, from debitModifyPhotoRelativeLayout; the ImageView from debitModifyPhotoImg fills
     * slot 9.
     */
    @NonNull
    public final RelativeLayout photoLayout;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        // Eleven slots: 0 is the root, 1 is the title, and 2 to 10 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{1},
                new int[]{R.layout.view_title});
        // Slots follow the id order: name 2, ID card 3, card number 4, card bank 5, branch 6,
        // branch search 7, photo layout 8, photo image 9, confirm 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debitModifyName, 2);
        sViewsWithIds.put(R.id.debitModifyIDCard, 3);
        sViewsWithIds.put(R.id.debitModifyCardNum, 4);
        sViewsWithIds.put(R.id.debitModifyCardBank, 5);
        sViewsWithIds.put(R.id.debitModifyBranch, 6);
        sViewsWithIds.put(R.id.debitModifyBranchSearch, 7);
        sViewsWithIds.put(R.id.debitModifyPhotoRelativeLayout, 8);
        sViewsWithIds.put(R.id.debitModifyPhotoImg, 9);
        sViewsWithIds.put(R.id.debitModifyConfirm, 10);

    }

    public MerchantsInfoDebitModifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // One local field slot; the invalidate bit 0x2 is 1 << 1.
       super(bindingComponent, root,1);
       final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds );
        // Fields are assigned in a different order than the slots; only the index in each cast
        // decides which view a field gets.
        this.debitModifyBranch = ((EditText) bindings[6]);
        this.branchSearchButton = ((Button) bindings[7]);
        this.cardBankText = ((TextView) bindings[5]);
        this.debitModifyCardNum = ((EditText) bindings[4]);
        this.debitModifyConfirm = ((Button) bindings[10]);
        this.idCardEdit = ((EditText) bindings[3]);
        this.nameLabel = ((TextView) bindings[2]);
        this.photoImage = ((ImageView) bindings[9]);
        this.photoLayout = ((RelativeLayout) bindings[8]);
        this.viewTitle = ((ViewTitleBinding) bindings[1]);
        // Linking the title as contained routes its rebind requests through this binding.
        setContainedBinding(this.viewTitle);
        this.mRootLayout = ((LinearLayout) bindings[0]);
        // Only the root had a binding tag to clear; the views found by id are left untouched.
        this.mRootLayout.setTag(null);
        // Stores this binding on the root for later retrieval.
        setRootTag(root);
        // Comes last because invalidateAll() dereferences viewTitle.
        invalidateAll();
    }

    @NonNull
    public static MerchantsInfoDebitModifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view inflated from activity_merchants_info_debit_modify carries this tag; any
        // other tag, including null, throws.
        if (!"layout/activity_merchants_info_debit_modify_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new MerchantsInfoDebitModifyBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock keeps an invalidateAll() during this pass from
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title is the only child, and it runs only if it has pending work of its own.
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

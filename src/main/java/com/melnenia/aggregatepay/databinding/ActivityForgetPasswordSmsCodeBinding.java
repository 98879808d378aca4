/*
 * Holds typed references to the views of the SMS-code step of password recovery: a back area, a
 * phone field, a code field, a get-code text and a next button. The constructor maps the hierarchy
 * once into six slots, with slot 0 as the root LinearLayout and slots 1 to 5 taken from the id
 * table. There are no includes or variables, so binding only tracks a dirty flag. invalidateAll
 * sets the flag and schedules work, and executeBindings clears it and has nothing else to apply.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class ActivityForgetPasswordSmsCodeBinding extends ViewDataBinding  {

    /**
     * Stays null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot numbers for each id; the constructor casts bindings[1] to bindings[5] in this order.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout forgetPassBack;

    @NonNull
    public final Button forgetPassNext;

    @NonNull
    public final EditText forgetPassPhoneEditText;

    @NonNull
    public final EditText forgetPassSmsEditText;

    @NonNull
    public final TextView forgetPassSmsGet;

    /**
     * Every bit is set initially, so the binding reads as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    static {
        sIncludes   = null;
        // The ids take slots 1 through 5 in layout order; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forgetPassBack, 1);
        sViewsWithIds.put(R.id.forgetPassPhoneEditText, 2);
        sViewsWithIds.put(R.id.forgetPassSmsEditText, 3);
        sViewsWithIds.put(R.id.forgetPassSmsGet, 4);
        sViewsWithIds.put(R.id.forgetPassNext, 5);
    }

    public ActivityForgetPasswordSmsCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, because this layout has neither variables nor includes.
        super(bindingComponent, root, 0);
        // Six is the root plus five id views; a mismatch with the id table would put views in the
        // wrong slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast must agree with the slot assigned in the static table; a mismatch fails with
        // ClassCastException at construction.
        this.forgetPassBack = (RelativeLayout) bindings[1];
        this.forgetPassNext = (Button) bindings[5];
        this.forgetPassPhoneEditText = (EditText) bindings[2];
        this.forgetPassSmsEditText = (EditText) bindings[3];
        this.forgetPassSmsGet = (TextView) bindings[4];
        this.mRootView = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping, then setRootTag links the root back
        // to this binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // With no observed fields, bit 0 alone serves as the invalidate-all marker.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Resets the flag; there are no expressions to evaluate afterwards.
                mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityForgetPasswordSmsCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view does not carry the tag of this layout, including when the tag is
        // null.
        if (!"layout/activity_forget_password_sms_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPasswordSmsCodeBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports success for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since nothing is observed.
        return false;
    }
}

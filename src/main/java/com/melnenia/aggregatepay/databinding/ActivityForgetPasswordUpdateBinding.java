/*
 * Binds the password-reset screen, exposing a back area, two new-password fields and a confirm
 * button as final fields. mapBindings runs once in the constructor and returns five slots: the
 * root LinearLayout in slot 0 and four id views in slots 1 to 4. With no includes or variables,
 * the only state is a dirty flag that invalidateAll sets and executeBindings clears.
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

import com.melnenia.aggregatepay.R;

public class ActivityForgetPasswordUpdateBinding extends ViewDataBinding  {

    /**
     * Null because this layout has no includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id-to-slot table; the field names differ from the resource ids, so the slot number is what
     * links them.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout forgetPassUpdateBack;

    @NonNull
    public final Button forgetPassUpdateConfirm;

    @NonNull
    public final EditText newPassword1EditText;

    @NonNull
    public final EditText newPassword2EditText;

    /**
     * Starts fully set, so the binding counts as pending until its first execution.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    static {
        sIncludes   = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forgetPassUpdateBack, 1);
        // The id fotgetPassUpdatePass1EditText fills slot 2, which the constructor casts into
        // newPassword1EditText; likewise slot 3 becomes newPassword2EditText and slot 4
        // forgetPassUpdateConfirm.
        sViewsWithIds.put(R.id.fotgetPassUpdatePass1EditText, 2);
        sViewsWithIds.put(R.id.fotgetPassUpdatePass2EditText, 3);
        sViewsWithIds.put(R.id.fotgetPassUpdateConfirm, 4);
    }

    public ActivityForgetPasswordUpdateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.forgetPassUpdateBack = (RelativeLayout) bindings[1];
        // Slot 4 comes from the fotgetPassUpdateConfirm id, not from an id that shares the field
        // name.
        this.forgetPassUpdateConfirm = (Button) bindings[4];
        this.newPassword1EditText = (EditText) bindings[2];
        this.newPassword2EditText = (EditText) bindings[3];
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag re-tags the root for this
        // binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Clears the flag; the layout has no expressions to apply.
                mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityForgetPasswordUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; anything else throws with the tag it
        // found.
        if (!"layout/activity_forget_password_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPasswordUpdateBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; every id is reported as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed.
        return false;
    }
}

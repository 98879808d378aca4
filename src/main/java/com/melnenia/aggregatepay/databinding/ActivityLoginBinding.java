/*
 * Provides typed access to the login screen's views: name and password fields, a remember-me row
 * and checkbox, a login button, a protocol text and a forgot-password area. The constructor walks
 * the inflated layout once through mapBindings into eight slots, with the root LinearLayout in
 * slot 0 and seven id views in slots 1 to 7. No variables or includes exist, so the binding
 * lifecycle reduces to setting and clearing a single dirty flag under the object lock.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class ActivityLoginBinding extends ViewDataBinding  {

    /**
     * Null; the login layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Fixes which slot each id's view occupies; the constructor's casts depend on these numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final RelativeLayout loginForgetPass;

    @NonNull
    public final EditText loginNameEditText;

    @NonNull
    public final EditText loginPassEditText;

    @NonNull
    public final TextView loginProtocol;

    @NonNull
    public final CheckBox loginRememberCheckBox;

    @NonNull
    public final LinearLayout loginRememberLinearLayout;

    /**
     * Initialised with every bit set so that a freshly built binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    static {
        sIncludes   = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the order listed here; reordering them without updating the casts
        // would mis-assign views.
        sViewsWithIds.put(R.id.loginNameEditText, 1);
        sViewsWithIds.put(R.id.loginPassEditText, 2);
        sViewsWithIds.put(R.id.loginRememberLinearLayout, 3);
        sViewsWithIds.put(R.id.loginRememberCheckBox, 4);
        sViewsWithIds.put(R.id.loginBtn, 5);
        sViewsWithIds.put(R.id.loginProtocol, 6);
        sViewsWithIds.put(R.id.loginForgetPass, 7);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields.
        super(bindingComponent, root, 0);
        // Eight slots: the root and seven id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.loginBtn = (Button) bindings[5];
        this.loginForgetPass = (RelativeLayout) bindings[7];
        this.loginNameEditText = (EditText) bindings[1];
        this.loginPassEditText = (EditText) bindings[2];
        this.loginProtocol = (TextView) bindings[6];
        this.loginRememberCheckBox = (CheckBox) bindings[4];
        // The remember-me container in slot 3 and the checkbox in slot 4 are exposed separately.
        this.loginRememberLinearLayout = (LinearLayout) bindings[3];
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the layout tag from the root after mapping; setRootTag then ties the root to this
        // binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Marks the binding dirty with bit 0, then requestRebind schedules execution.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Resets the flag; no expressions follow.
                mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for the login layout by throwing a RuntimeException that
        // shows the tag found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, and true is returned for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never request a rebind here.
        return false;
    }
}

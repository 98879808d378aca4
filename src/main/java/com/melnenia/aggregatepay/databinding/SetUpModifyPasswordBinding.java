/*
 * Holds direct references to the password-change screen's views so callers can read the old and
 * two new password fields and handle the confirm button without looking views up by id. The
 * constructor has mapBindings walk the inflated tree once and place each view at a fixed slot of
 * an array, then casts each slot into a field. The one included title layout becomes a nested
 * binding, and invalidateAll, hasPendingBindings and executeBindings each pass their work on to
 * it. mDirtyFlags is the only field that changes after construction, and it is read and written
 * under this object's lock.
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

import com.melnenia.aggregatepay.R;

public class SetUpModifyPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText newPassword1;
    @NonNull
    public final EditText newPassword2;
    @NonNull
    public final EditText oldPassword;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ViewTitleBinding viewTitle;
    private long mDirtyFlags = -1;

    static {
        // The root at slot 0 contains one include of view_title, and its binding is stored at slot
        // 1 of the array that mapBindings returns.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{1}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id take slots 2 to 5; these numbers must agree with the casts in
        // the constructor, or a ClassCastException or wrong field follows.
        sViewsWithIds.put(R.id.setUpModifyPasswordOld, 2);
        sViewsWithIds.put(R.id.setUpModifyPasswordNew1, 3);
        sViewsWithIds.put(R.id.setUpModifyPasswordNew2, 4);
        sViewsWithIds.put(R.id.setUpModifyPasswordConfirm, 5);
    }

    public SetUpModifyPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The count of 1 matches the single included binding, and invalidateAll sets the bit just
        // above it, 1 << 1 = 2.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag mapBindings used to recognise the root; setRootTag below then
        // attaches this binding to the view.
        this.rootLayout.setTag(null);
        this.confirmButton = (Button) bindings[5];
        this.newPassword1 = (EditText) bindings[3];
        this.newPassword2 = (EditText) bindings[4];
        this.oldPassword = (EditText) bindings[2];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitle);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static SetUpModifyPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout fails this equals check and falls through to the
        // exception, which prints the tag found.
        if ("layout/activity_set_up_modify_pass_0".equals(view.getTag())) {
            return new SetUpModifyPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock means an invalidation that arrives after this point marks
            // the binding dirty again and gets a pass of its own.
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
        // Once this binding's own flags are clear, the answer comes from the title binding alone.
        return this.viewTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The title binding is marked dirty before requestRebind schedules the pass, so that pass
        // finds it pending.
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

/*
 * Binds a layout whose root LinearLayout includes one title and has three TextViews found by id.
 * The constructor maps five slots into fields, links the title as contained and invalidates.
 * invalidateAll, hasPendingBindings and executeBindings then forward to the title alone, with
 * mDirtyFlags under the object lock. No text is bound here; the TextViews are only exposed as
 * public fields.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class SetUpAboutUsBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView privacyPolicyText;

    @NonNull
    public final TextView setUpAboutUsHintText;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @NonNull
    public final TextView userProtocolText;

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        // Five slots: 0 is the root, 1 is the title, and 2 to 4 are the TextViews found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{1},
                new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Slots 2, 3 and 4 are read back as setUpAboutUsHintText, userProtocolText and
        // privacyPolicyText.
        sViewsWithIds.put(R.id.setUpAountUsHint, 2);
        sViewsWithIds.put(R.id.userProtocol, 3);
        sViewsWithIds.put(R.id.privacyPolicy, 4);

    }

    public SetUpAboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // One local field slot; the invalidate bit 0x2 is 1 << 1.
       super(bindingComponent, root,1);
       final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds );
        this.mRootLayout = ((LinearLayout) bindings[0]);
        // Only the root had a binding tag, so only its tag is cleared.
        this.mRootLayout.setTag(null);
        this.privacyPolicyText = ((TextView) bindings[4]);
        this.setUpAboutUsHintText = ((TextView) bindings[2]);
        this.viewTitle = ((ViewTitleBinding) bindings[1]);
        setContainedBinding(this.viewTitle);
        this.userProtocolText = ((TextView) bindings[3]);
        // Stores this binding on the root so it can be fetched from that view.
        setRootTag(root);
        // Runs after viewTitle is assigned, because invalidateAll() dereferences it.
        invalidateAll();
    }

    @NonNull
    public static SetUpAboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view inflated from activity_set_up_about_us carries this tag; any other tag,
        // including null, throws.
        if (!"layout/activity_set_up_about_us_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new SetUpAboutUsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and resetting the flags in the lock keeps a racing invalidateAll() from being
            // dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title is the only child, and it runs only if it has pending work.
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

/*
 * Binds the home fragment layout's views to typed fields. The layout has no bound expressions or
 * variables. The constructor uses mapBindings to find seven views by id and the root by slot 0,
 * then marks the binding dirty. executeBindings only clears that dirty flag. hasPendingBindings
 * and invalidateAll read and write the same flag under the instance lock.
 */
package com.melnenia.aggregatepay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.imagecycleview.ImageCycleView;
import com.melnenia.aggregatepay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * No layouts are included here, so mapBindings gets a null include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 to 7 and the array length is 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.homeSmartRefreshLayout, 1);
        sViewsWithIds.put(R.id.homeStore, 2);
        sViewsWithIds.put(R.id.homePhoneNumber, 3);
        sViewsWithIds.put(R.id.homeTotal, 4);
        sViewsWithIds.put(R.id.homeNum, 5);
        sViewsWithIds.put(R.id.homeRecyclerView, 6);
        sViewsWithIds.put(R.id.homeImageCycleView, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageCycleView imageCycleView;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView phoneNumberText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView storeText;
    @NonNull
    public final TextView totalText;
    /**
     * Starts at -1 so every bit reads as set, and hasPendingBindings() reports a pending rebind
     * until executeBindings() clears it.
     */
    private long dirtyFlags = -1;
    public HomeFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Returns the views indexed by the slots above, e.g. R.id.homeStore ends up in bindings[2]
        // and is cast to TextView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageCycleView = (ImageCycleView) bindings[7];
        this.numText = (TextView) bindings[5];
        this.phoneNumberText = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[6];
        this.smartRefreshLayout = (SmartRefreshLayout) bindings[1];
        this.storeText = (TextView) bindings[2];
        this.totalText = (TextView) bindings[4];
        // The root is always slot 0. Its tag is cleared once mapping has used it to find the view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Called last, after every field is assigned, so the first requested rebind sees a fully
        // built binding.
        invalidateAll();
    }


    // Resets the dirty flags; this layout has no bound expressions to evaluate.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * A long write is not atomic in Java, so the flag is set under the same lock that
     * executeBindings() and hasPendingBindings() use; requestRebind() runs after it is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();

    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_home is accepted. A view carrying another layout's
        // tag, or no tag, fails because equals is called on the literal.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}

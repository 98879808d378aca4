package com.melnenia.aggregatepay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class MineFragmentBinding extends android.databinding.i {

    /**
     * The capacity 8 matches the bindings[] length passed to a() in the constructor.
     */
    @Nullable
    private static final android.databinding.i.b sIncludes = new android.databinding.i.b(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry ties an included layout to a bindings[] slot. layout_item_same fills slots 4
        // and 5, and view_title fills slot 3. The constructor casts those slots to the matching
        // binding types.
        sIncludes.a(1, new String[]{"layout_item_same"}, new int[]{4}, new int[]{R.layout.layout_item_same});
        sIncludes.a(2, new String[]{"layout_item_same"}, new int[]{5}, new int[]{R.layout.layout_item_same});
        sIncludes.a(0, new String[]{"view_title"}, new int[]{3}, new int[]{R.layout.view_title});
        // The view ids use slots 6 and 7, after the include slots, so no slot is shared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mineName, 6);
        sViewsWithIds.put(R.id.minePhoneNumber, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final LayoutItemSameBinding firstItemBinding;
    @Nullable
    public final LayoutItemSameBinding secondItemBinding;
    @Nullable
    public final ViewTitleBinding titleBinding;

    @NonNull
    public final RelativeLayout mineNameLayout;
    @NonNull
    public final TextView mineNameText;
    @NonNull
    public final TextView minePhoneNumberText;
    @NonNull
    public final RelativeLayout phoneNumberLayout;
    /**
     * Starts at -1 so c() reports a pending rebind until b() clears it.
     */
    private long dirtyFlags = -1;
    public MineFragmentBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = a(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstItemBinding = (LayoutItemSameBinding) bindings[4];
        b(this.firstItemBinding);
        this.mineNameLayout = (RelativeLayout) bindings[1];
        this.mineNameLayout.setTag(null);
        this.mineNameText = (TextView) bindings[6];
        this.minePhoneNumberText = (TextView) bindings[7];
        this.secondItemBinding = (LayoutItemSameBinding) bindings[5];
        b(this.secondItemBinding);
        this.phoneNumberLayout = (RelativeLayout) bindings[2];
        this.phoneNumberLayout.setTag(null);
        this.titleBinding = (ViewTitleBinding) bindings[3];
        b(this.titleBinding);
        a(root);
        invalidateAll();
    }


    // Resets the dirty flags and executes the included layouts' bindings.
    @Override
    protected void b() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The included bindings are handled after the flags are cleared and outside the lock.
        a(titleBinding);
        a(firstItemBinding);
        a(secondItemBinding);
    }

    // Reports whether this binding or one of the included bindings still has a rebind pending.
    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in any included binding also counts as pending here. The checks stop at
        // the first one that returns true.
        if (titleBinding.c()) {
            return true;
        }
        if (firstItemBinding.c()) {
            return true;
        }
        if (secondItemBinding.c()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes c() return true.
            dirtyFlags = 8;
        }
        // The included bindings are invalidated along with this one, before e() is called.
        titleBinding.invalidateAll();
        firstItemBinding.invalidateAll();
        secondItemBinding.invalidateAll();
        e();

    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View view, @Nullable android.databinding.d bindingComponent) {
        // Any other tag, including null, throws. A view from a different layout cannot be bound
        // here.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFragmentBinding(bindingComponent, view);
    }
}

package com.norrolor.slvindia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

// Base of the hand-written binding classes (what the data binding compiler would generate): no
// variables, no expressions, so every binding step is a no-op.
public abstract class LayoutBinding extends ViewDataBinding {
    protected LayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}

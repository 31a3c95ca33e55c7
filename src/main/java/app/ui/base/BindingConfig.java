/*
 * Holds data-binding variables as a SparseArray keyed by variable id, filled by the constructors
 * and chained putVariable calls; getVariables returns that same array for the activity to push
 * into its binding.
 */
package app.ui.base;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

public class BindingConfig {
    private SparseArray<Object> variables = new SparseArray<>();

    public BindingConfig(int vmVariableId, ViewModel stateViewModel) {
        this.variables.put(vmVariableId, stateViewModel);
    }

    public BindingConfig putVariable(int variableId, Object object) {
        // An id that already holds a non-null value keeps it, so a later put for the same id is
        // ignored.
        if (this.variables.get(variableId) == null) {
            this.variables.put(variableId, object);
        }
        return this;
    }

    public SparseArray<Object> getVariables() {
        return this.variables;
    }

    public BindingConfig(int variableId, Object object) {
        this.variables.put(variableId, object);
    }

    public BindingConfig() {
    }
}

/*
 * Comparator that orders modules by ascending getPriority for ModuleManager.
 */
package com.telrobex.base.lifecycle;

import java.util.Comparator;

class PriorityComparator implements Comparator<ModuleLifecycle> {

    final ModuleManager manager;

    PriorityComparator(ModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(ModuleLifecycle ml1, ModuleLifecycle ml2) {
        // Subtraction gives the order: priorities 1 and 5 yield -4, so 1 runs first; priorities
        // must differ by an amount that fits in an int.
        return ml1.getPriority() - ml2.getPriority();
    }
}

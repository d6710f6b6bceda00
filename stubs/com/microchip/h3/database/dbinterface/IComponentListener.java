// Stands in for the host configurator, which is not available: told when components change.
package com.microchip.h3.database.dbinterface;

import com.microchip.h3.database.ConfigurationDatabase;
import com.microchip.h3.database.component.Component;

import java.util.List;

public interface IComponentListener {

    void componentAdded(Component component);

    void componentRemoved(Component component);

    void componentActivated(Component component);

    void componentDeactivated(Component component);

    void componentSelected(Component component);

    void componentDeselected(Component component);

    void componentOwnerChanged(Component component);

    boolean componentsAboutToDeactivate(List<Component> components, List<Component> secondList);

    void componentStateModified(ConfigurationDatabase.ComponentStateModificationReason reason);
}

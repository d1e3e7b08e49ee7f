/*
 * Tabbed pane that restyles every component placed in a tab, through each addTab overload and
 * setComponentAt, giving it a fixed light background and, for JPanels, a 7-pixel top margin. It
 * also fires an "estadoAba" property change whenever a tab's enabled state is set.
 */
package serpro.ppgd.itr.gui.componente;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JCustomTabbedPane extends JTabbedPane {
    
    protected static final Color BACKGROUND_COLOR = new Color(240, 245, 240);
    
    @Override
    public void setEnabledAt(int index, boolean enabled) {
        super.setEnabledAt(index, enabled);
        // Because the old value is null, listeners are notified on every call, even when the state
        // did not change. The new value carries the tab index.
        this.firePropertyChange("estadoAba", null, index);
    }

    @Override
    public void addTab(String title, Component component) {
        this.decorateComponent(component);
        super.addTab(title, component);
    }

    @Override
    public void addTab(String title, Icon icon, Component component) {
        this.decorateComponent(component);
        super.addTab(title, icon, component);
    }

    @Override
    public void addTab(String title, Icon icon, Component component, String tip) {
        this.decorateComponent(component);
        super.addTab(title, icon, component, tip);
    }

    @Override
    public void setComponentAt(int index, Component component) {
        this.decorateComponent(component);
        super.setComponentAt(index, component);
    }
    
    protected void decorateComponent(Component pComp) {
        // For a JPanel, the border set next replaces any border the panel already had.
        pComp.setBackground(BACKGROUND_COLOR);
        if (pComp instanceof JPanel) {
            // Margem vazia no topo do painel da aba
            ((JPanel) pComp).setBorder(BorderFactory.createEmptyBorder(7, 0, 0, 0));
        }
    }

}

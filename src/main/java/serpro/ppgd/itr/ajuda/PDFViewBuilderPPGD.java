/*
 * Customises the ICEpdf viewer that PDFHelp builds for its help window. The rotate, annotation,
 * fit and tool toolbar builders return empty toolbars that are already hidden. The utility pane is
 * reduced to a bookmarks tab and a search tab, both registered with the SwingController passed in.
 */
package serpro.ppgd.itr.ajuda;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;

import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.common.utility.outline.OutlinesTree;

public class PDFViewBuilderPPGD extends SwingViewBuilder {

    public PDFViewBuilderPPGD(SwingController c) {
        super(c);
    }

    /**
     * The same pattern repeats in each toolbar builder below: a new, empty JToolBar is hidden
     * before it is returned.
     */
    public JToolBar buildRotateToolBar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setVisible(false);
        return toolbar;
    }

    public JToolBar buildAnnotationlToolBar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setVisible(false);
        return toolbar;
    }

    public JToolBar buildAnnotationUtilityToolBar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setVisible(false);
        return toolbar;
    }

    public JToolBar buildFitToolBar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setVisible(false);
        return toolbar;
    }

    public JToolBar buildToolToolBar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setVisible(false);
        return toolbar;
    }

    public JTabbedPane buildUtilityTabbedPane() {
        JTabbedPane utilityTabbedPane = new JTabbedPane();
        // A preferred size of 250 by 400 pixels sets the starting size of the side pane.
        utilityTabbedPane.setPreferredSize(new Dimension(250, 400));
        // Runs the inherited properties check before messageBundle supplies the tab titles.
        doubleCheckPropertiesManager();
        // add outline tab
        utilityTabbedPane.add(messageBundle.getString("viewer.utilityPane.bookmarks.tab.title"),
                buildOutlineComponents());
        // add search tab
        utilityTabbedPane.add(messageBundle.getString("viewer.utilityPane.search.tab.title"), buildSearchPanel());
        // check for tab added
        if (utilityTabbedPane.getComponentCount() == 0) {
            // An empty pane is passed on as null to both the controller and the caller.
            utilityTabbedPane = null;
        }
        // set the utility tab for later use
        if (viewerController != null) {
            viewerController.setUtilityTabbedPane(utilityTabbedPane);
        }
        return utilityTabbedPane;
    }

    public JComponent buildOutlineComponents() {
        JTree tree = new OutlinesTree();
        JScrollPane scroll = new JScrollPane(tree);
        // Without a controller, the scroll pane is returned and the tree is not registered
        // anywhere.
        if (viewerController != null)
            viewerController.setOutlineComponents(tree, scroll);
        return scroll;
    }

}

package serpro.ppgd.itr.ajuda;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.icepdf.core.pobjects.OutlineItem;
import org.icepdf.core.pobjects.Outlines;
import org.icepdf.core.util.Defs;
import org.icepdf.ri.common.ComponentKeyBinding;
import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.common.utility.outline.OutlineItemTreeNode;

import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * <p>
 * Classe auxiliar para utilização da ajuda em PDF.
 * </p>
 *
 */
public class PDFHelp {

    /**
     * controller, factory, viewerComponentPanel and helpWindow stay null until acionaAjuda builds
     * them together.
     */
    private SwingController controller;
    private SwingViewBuilder factory;
    private JPanel viewerComponentPanel;
    private JFrame helpWindow;
    private String pdfFile;

    public PDFHelp(String filePath) {
    	// Off Mac, "a.pdf" gives pathDefault = app + "help/help/a.pdf" and pathOpcional = app +
    	// "help/a.pdf". On Mac they are app + "help/a.pdf" and app + "a.pdf". The choice is made
    	// once, here.
    	if (!FabricaUtilitarios.isMac()){
    		filePath = "help/" + filePath;
    	}
        String pathDefault = UtilitariosArquivo.getPathAplicacao() + "help/" + filePath;
        String pathOpcional = UtilitariosArquivo.getPathAplicacao() + filePath;
        if (new File(pathDefault).exists()) {
            setPdfFile(pathDefault);
        } else {
            // pathOpcional is taken without checking that it exists. A missing file only shows up
            // when openDocument runs.
            setPdfFile(pathOpcional);
        }
    }

 

    /**
     * Aciona ajuda com página inicial.
     */
    public void acionaAjuda() {
        acionaAjuda(null);
    }

    /**
     * Aciona ajuda direcionado para o marcador passado como parâmetro.
     *
     * @param marcador
     */
    public void acionaAjuda(String marcador) {
        // The viewer is rebuilt whenever the window is absent or hidden. A JFrame hides on close
        // by default, so closing help discards the old controller and document on the next call.
        boolean reload = helpWindow == null || !helpWindow.isVisible();
        if (reload) {
            // These Defs properties are set before the controller is created and the document
            // opened. They are process-wide settings.
            Defs.setProperty("org.icepdf.core.print.alphaInterpolation", "VALUE_ALPHA_INTERPOLATION_SPEED");
            Defs.setProperty("org.icepdf.core.print.antiAliasing", "VALUE_ANTIALIAS_OFF");
            Defs.setProperty("org.icepdf.core.print.textAntiAliasing", "VALUE_TEXT_ANTIALIAS_OFF");
            Defs.setProperty("org.icepdf.core.print.colorRender", "VALUE_COLOR_RENDER_SPEED");
            Defs.setProperty("org.icepdf.core.print.dither", "VALUE_DITHER_DEFAULT");
            Defs.setProperty("org.icepdf.core.print.fractionalmetrics", "VALUE_FRACTIONALMETRICS_OFF");
            Defs.setProperty("org.icepdf.core.print.interpolation", "VALUE_INTERPOLATION_NEAREST_NEIGHBOR");
            Defs.setProperty("org.icepdf.core.print.render", "VALUE_RENDER_SPEED");
            Defs.setProperty("org.icepdf.core.print.stroke", "VALUE_STROKE_PURE");
            controller = new SwingController();
            factory = new PDFViewBuilderPPGD(controller);
            viewerComponentPanel = factory.buildViewerPanel();
            ComponentKeyBinding.install(controller, viewerComponentPanel);
            controller.getDocumentViewController().setAnnotationCallback(new MyAnnotationCallback(controller.getDocumentViewController()));
            controller.openDocument(getPdfFile());
            helpWindow = new JFrame("Ajuda");
            // APPLICATION_EXCLUDE keeps the help window usable while a modal application dialog is
            // open, for example when F1 is pressed inside one.
            helpWindow.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            helpWindow.getContentPane().add(viewerComponentPanel);
            helpWindow.setSize(1020, 800);
            helpWindow.setLocationRelativeTo(null);
        }
        // These steps run on every call, even for a window that is already open. The outline pane,
        // view mode and zoom are therefore reset each time help is requested.
        helpWindow.setVisible(true);
        controller.setUtilityPaneVisible(true);
        controller.setPageViewMode(2, true);
        controller.setZoom(1.2f);
        helpWindow.validate();
        posicionaNoMarcador(marcador);
    }

    /**
     * marcador is a path of outline titles separated by "/". "//" stands for a slash inside a
     * title, and "[n]" picks the n-th equal title among siblings, counting from zero.
     * "Ficha/Item[1]" goes to the second "Item" under the root's "Ficha". A null marcador or a
     * failed step shows page 0 and logs to stderr.
     */
    private void posicionaNoMarcador(String marcador) {
        OutlineItem item = null;
        if (marcador != null) {
            Outlines outlines = controller.getDocument().getCatalog().getOutlines();
            if (outlines != null) {
                item = outlines.getRootOutlineItem();
            }
            String[] splitMarcadores = extraiMarcadoresDePath(marcador);
            for (int i = 0; i < splitMarcadores.length && item != null; i++) {
                String subMarcador = splitMarcadores[i];
                // The first "[digits]" anywhere in the segment is taken as the index and removed,
                // so "Item[2]" searches "Item" with index 2.
                Pattern p = Pattern.compile("\\[[0-9]+\\]");
                Matcher m = p.matcher(subMarcador);
                int nMarcador = -1;
                if (m.find()) {
                    String strMatch = m.group();
                    String strMarcador = strMatch.replaceAll("\\[", "").replaceAll("\\]", "");
                    // Digits beyond int range make parseInt throw NumberFormatException.
                    nMarcador = Integer.parseInt(strMarcador);
                    subMarcador = subMarcador.replace(strMatch, "");
                }
                item = buscaOutlineFilhoPorTitulo(item, subMarcador, nMarcador);
            }
        }
        if (item != null) {
            controller.getDocumentViewController().setDestinationTarget(item.getDest());
        } else {
            controller.getDocumentViewController().setCurrentPageIndex(0);
            System.err.println(this.getClass().getName() + ": N\u00e3o foi poss\u00c3\u00advel encontrar o marcador [" + marcador + "]");
        }
    }

    private String[] extraiMarcadoresDePath(String path) {
        ArrayList<String> marcadores = new ArrayList<String>();
        // "#" is used as a temporary marker, so a "#" already in marcador also turns into "/":
        // "A#B" searches "A/B". A leading "/" yields an empty first segment.
        String pathTemp = path.replaceAll("//", "#");
        String[] splitMarcadores = pathTemp.split("/");
        for (String tk : splitMarcadores) {
            marcadores.add(tk.replace('#', '/'));
        }
        String[] result = marcadores.toArray(new String[0]);
        return result;
    }

    /**
     * With indiceMarcador -1 the first child titled titulo is returned. Otherwise the match at
     * that zero-based position is returned. Returns null if raiz is null or nothing matches.
     */
    private OutlineItem buscaOutlineFilhoPorTitulo(OutlineItem raiz, String titulo, int indiceMarcador) {
        int countMarcador;
        if (raiz != null) {
            OutlineItemTreeNode outlineItemTreeNode = new OutlineItemTreeNode(raiz);
            outlineItemTreeNode.children();
            if (indiceMarcador == -1) {
                countMarcador = -1;
            } else {
                countMarcador = 0;
            }
            for (int i = 0; i < outlineItemTreeNode.getChildCount(); i++) {
                OutlineItem item = ((OutlineItemTreeNode) outlineItemTreeNode.getChildAt(i)).getOutlineItem();
                // A leading U+FEFF in the PDF title is dropped. The comparison is exact and
                // case-sensitive.
                String title = item.getTitle().startsWith("\uFEFF") ? item.getTitle().substring(1) : item.getTitle();
                if (title.equals(titulo)) {
                    if (countMarcador == indiceMarcador) {
                        return item;
                    } else {
                        countMarcador++;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Associa ao componente passado o return o texto hidden passado por
     * parametro como marcador. Caso o componente tenha ActionListener,
     * será checado nesta classe e só poderá ser acionado um, já que a
     * Action anterior será removida, e a nova adicionada. Este método
     * identifica automaticamente o componente
     *
     * @param container
     * @param id
     */
    public void setHelpID(Container container, String id) {
        // JButton, JMenuItem and JLabel are also JComponents, so they must be tested before the
        // JPanel and JComponent branches. A container matching none of these types is ignored.
        if (container instanceof JButton) {
            setHelpID((JButton) container, id);

        } else if (container instanceof JMenuItem) {
            setHelpID((JMenuItem) container, id);

        } else if (container instanceof JLabel) {
            setHelpID((JLabel) container, id);

        } else if (container instanceof JPanel) {
            JPanel painel = (JPanel) container;
            //acao para Ajuda em componentes. Caso seja acionado em um 
            //componente específico, a action executará mais próxima
            ActionMap actionMap = painel.getActionMap();
            //garantindo que, caso ja tenha um helpID, ele será substituido
            //sendo possivel acionar nova ajuda, mas não a anterior
            InputMap inputMap = painel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            // The keystroke is the InputMap key, so this replaces an earlier F1 binding. F1 works
            // while focus is anywhere inside the panel, and a focused child's own F1 binding takes
            // precedence.
            inputMap.put(KeyStroke.getKeyStroke("F1"), id);
            actionMap.put(id, new ActionAjudaF1(this, id));

        } else if (container instanceof JComponent) {
            //acao para Ajuda em componentes. Caso seja acionado em um 
            //componente específico, a action executará mais próxima
            JComponent componente = (JComponent) container;
            // getInputMap() with no argument is the WHEN_FOCUSED map, so F1 works only while this
            // component itself has focus.
            InputMap inputMap = componente.getInputMap();
            ActionMap actionMap = componente.getActionMap();
            //garantindo que, caso ja tenha um helpID, ele será substituido
            //sendo possivel acionar nova ajuda, mas não a anterior
            inputMap.put(KeyStroke.getKeyStroke("F1"), id);
            actionMap.put(id, new ActionAjudaF1(this, id));

        } else if (container instanceof JFrame) {
            //acao para Ajuda em componentes. Caso seja acionado em um 
            //componente específico, a action executará mais próxima
            JPanel painel = (JPanel) (((JFrame) container).getContentPane());
            InputMap inputMap = painel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
            ActionMap actionMap = painel.getActionMap();
            //garantindo que, caso ja tenha um helpID, ele será substituido
            //sendo possivel acionar nova ajuda, mas não a anterior
            inputMap.put(KeyStroke.getKeyStroke("F1"), id);
            actionMap.put(id, new ActionAjudaF1(this, id));
        }
    }

    /**
     * Help opens on a click and on F1 anywhere in the button's window. The old listener is removed
     * so only one help action remains.
     */
    public void setHelpID(JButton button, String id) {
        //Remove a action com help existente
        removeActionAjudaAntigo(button);

        //adiciona nova action
        button.addActionListener(new ActionAjudaF1(this, id));

        //acao para Ajuda em componentes. Caso seja acionado em um
        //componente específico, a action executará mais próxima
        InputMap inputMap = button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = button.getActionMap();
        //garantindo que, caso ja tenha um helpID, ele será substituido
        //sendo possivel acionar nova ajuda, mas não a anterior
        inputMap.put(KeyStroke.getKeyStroke("F1"), id);
        actionMap.put(id, new ActionAjudaF1(this, id));
    }

    /**
     * Only selection opens help here; no F1 binding is added.
     */
    public void setHelpID(JMenuItem menuItem, String id) {
        removeActionAjudaAntigo(menuItem);
        menuItem.addActionListener(new ActionAjudaF1(this, id));
    }

    /**
     * JLabel has no action events, so a mouse listener stands in for one.
     */
    public void setHelpID(JLabel label, String id) {
        removeClickActionAjudaAntigo(label);
        label.addMouseListener(new ClickActionAjudaF1(this, id));
    }

    /**
     * Only the first ActionAjudaF1 found is removed. Other listeners on the button are kept.
     */
    private void removeActionAjudaAntigo(AbstractButton button) {
        //Remove a action com help existente
        ActionAjudaF1 ajudaAnterior = null;
        for (ActionListener listener : button.getActionListeners()) {
            if (listener instanceof ActionAjudaF1) {
                ajudaAnterior = (ActionAjudaF1) listener;
                break;
            }
        }
        if (ajudaAnterior != null) {
            button.removeActionListener(ajudaAnterior);
        }
    }

    private void removeClickActionAjudaAntigo(JComponent comp) {
        //Remove a action com help existente
        ClickActionAjudaF1 ajudaAnterior = null;
        for (MouseListener listener : comp.getMouseListeners()) {
            if (listener instanceof ClickActionAjudaF1) {
                ajudaAnterior = (ClickActionAjudaF1) listener;
                break;
            }
        }
        if (ajudaAnterior != null) {
            comp.removeMouseListener(ajudaAnterior);
        }
    }
    
    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

}

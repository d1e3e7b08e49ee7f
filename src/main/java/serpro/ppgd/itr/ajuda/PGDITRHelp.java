/*
 * Shared entry point for help, working in one of two modes that carregaHelp chooses from the
 * application property help. A value ending in .pdf loads one PDFHelp per comma-separated file;
 * anything else loads a JavaHelp helpset into HelpUtil. The setHelpID, acionaAjuda and
 * habilitaHelp methods route each request to the mode in use, with PDF requests going to the first
 * PDFHelp unless a file is named. carregaHelp must run first, since listPdfHelp and help stay null
 * until then.
 */
package serpro.ppgd.itr.ajuda;

import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.HelpUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class PGDITRHelp {

    /**
     * Set by setPlataforma, or created on the first getPlataforma call.
     */
    protected static PGDITRHelp plataformaDefault = null;
    private HelpUtil help;
    /**
     * Filled only in PDF mode; index 0 is the default target of most calls.
     */
    private ArrayList<PDFHelp> listPdfHelp;
    private boolean isAjudaJavaHelp;

    public HelpUtil getJavaHelp() {
        if (help == null) {
            // Only warns; the null is still returned.
            System.err.println(
                    "ATEN\u00c3\u0087\u00c3\u0083O: Obtendo JavaHelp em projeto configurado para usar PDF. Para configurar como projeto JavaHelp, adicione a flag 'usaJavaHelp = true' ao aplicacao.properties.");
        }
        return help;
    }

    public void setNavegadorHelpVisivel(boolean visivel) {
        if (help != null) {
            help.setNavigatorVisible(visivel);
        }
    }

    public boolean isAjudaJavaHelp() {
        return isAjudaJavaHelp;
    }

    public PDFHelp getPDFHelpUtil() {
        // Throws unless carregaHelp has loaded PDF mode. Once it has, split gives at least one
        // file, so the list is not empty.
        return listPdfHelp.get(0);
    }

    public void setHelpID(JComponent componente, String id) {
        // In JavaHelp mode with no helpset loaded, help is null and the call does nothing.
        if (isAjudaJavaHelp) {
            if (help != null) {
                help.setHelpID(componente, id);
            }
        } else {
            listPdfHelp.get(0).setHelpID(componente, id);
        }
    }

    public void setHelpID(Container componente, String id) {
        if (isAjudaJavaHelp) {
            if (help != null) {
                help.setHelpID(componente, id);
            }
        } else {
            listPdfHelp.get(0).setHelpID(componente, id);
        }
    }

    public void setHelpID(JComponent componente, String id, String filePdf) {
        if (isAjudaJavaHelp) {
            if (this.help != null) {
                this.help.setHelpID(componente, id);
            }
        } else {
            // Compares against the resolved path that PDFHelp stored, which starts with the
            // application path, so filePdf must be that full path. Every match is updated, and no
            // match leaves the component without help.
            for (PDFHelp help : listPdfHelp) {
                if (help.getPdfFile().equals(filePdf)) {
                    help.setHelpID(componente, id);
                }
            }
        }
    }

    public void habilitaHelp(JRootPane root, String id) {
        if (help != null) {
            help.enableHelpKey(root, id);
        }
    }

    public void habilitaHelp(JPanel p, String id) {
        if (help != null) {
            help.enableHelpKey(p, id);
        }
    }

    public void setHelpID(String nomeComponente, String id) {
        if (isAjudaJavaHelp) {
            if (help != null) {
                // The named component must be a JComponent, or the cast fails.
                JComponent c = (JComponent) PlataformaPPGD.getPlataforma().getComponent(nomeComponente);
                help.setHelpID(c, id);
            }
        } else {
            JComponent c = (JComponent) PlataformaPPGD.getPlataforma().getComponent(nomeComponente);
            listPdfHelp.get(0).setHelpID(c, id);
        }
    }

    public void setHelpID(String nomeComponente) {
        if (help != null) {
            JComponent c = (JComponent) PlataformaPPGD.getPlataforma().getComponent(nomeComponente);
            // The component must already carry a helpID client property, or toString fails on
            // null.
            String helpID = c.getClientProperty("helpID").toString();
            help.setHelpID(c, helpID);
        }
    }

    /**
     * <p>
     * Permite configurar o componente PGDITRHelp padrão com outro
     * componente.
     * </p>
     * <p>
     * Utilize este método se desejar alterar componentes em tempo de execução.
     * </p>
     * <p>
     * Faz parte do Padrao de projetos Singleton.
     * </p>
     */
    public static void setPlataforma(PGDITRHelp aPlataforma) {
        plataformaDefault = aPlataforma;
    }

    /**
     * Obtém o componente padrão, criando-o se necessário.
     * <p>
     * Faz parte do Padrao de projetos Singleton.
     * </p>
     */
    public static PGDITRHelp getPlataforma() {
        if (plataformaDefault == null) {
            plataformaDefault = new PGDITRHelp();
        }
        return plataformaDefault;
    }

    /**
     * Aciona ajuda sem marcador específico
     */
    public void acionaAjuda() {
        // Does nothing before carregaHelp or in JavaHelp mode, where listPdfHelp stays null.
        if (listPdfHelp != null) {
            listPdfHelp.get(0).acionaAjuda();
        }
    }

    /**
     * Aciona ajuda direcionado para o marcador passado como parâmetro.
     *
     * @param marcador
     */
    public void acionaAjuda(String marcador) {
        if (listPdfHelp != null) {
            listPdfHelp.get(0).acionaAjuda(marcador);
        }
    }

    /**
     * <p>
     * Carrega JavaHelp ou Ajuda PDF de acordo com as propriedades da aplicação
     * </p>
     */
    public void carregaHelp() {
        String helpSetNameOrPDF = FabricaUtilitarios.getProperties().getProperty("help", "");
        String defaultHelpID = FabricaUtilitarios.getProperties().getProperty("help.default.id", "");
        // Example: help=ajuda.pdf,anexo.pdf ends in .pdf, so two PDFHelp objects are created and
        // ajuda.pdf becomes the default. An empty value counts as JavaHelp, but the check below
        // then creates no HelpUtil, so every call becomes a no-op.
        isAjudaJavaHelp = !(helpSetNameOrPDF.trim().endsWith(".pdf"));
        if (!isAjudaJavaHelp) {
            listPdfHelp = new ArrayList<PDFHelp>();
            String[] pdfFiles = helpSetNameOrPDF.split(",");
            for (String file : pdfFiles) {
                PDFHelp pdfHelp = new PDFHelp(file);
                listPdfHelp.add(pdfHelp);
            }
        } else {
            if (!helpSetNameOrPDF.equals("")) {
                // Needs the main window from PlataformaPPGD to exist already, and passes
                // help.default.id as the default ID.
                help = new HelpUtil(PlataformaPPGD.getPlataforma().getJanelaPrincipal().getRootPane(), defaultHelpID);
                help.setHelpSet(helpSetNameOrPDF);
            }
        }
    }
}

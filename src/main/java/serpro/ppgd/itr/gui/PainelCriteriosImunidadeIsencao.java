package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Texto explicativo dos critérios de obrigatoriedade de apresentação e de imunidade/isenção do ITR.
 */
public class PainelCriteriosImunidadeIsencao extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String TEXTO = "<html><body style='font-family:Arial;font-size:11pt;color:#1e698c'>"
			+ "<b>Obrigatoriedade de apresentação</b><p>Está obrigada a apresentar a declaração a pessoa física ou jurídica, "
			+ "exceto a imune ou isenta, que seja, em relação ao imóvel rural, proprietária, titular do domínio útil ou "
			+ "possuidora a qualquer título, inclusive a usufrutuária. Também deve apresentá-la quem perdeu a posse ou a "
			+ "propriedade do imóvel entre 1º de janeiro do exercício e a data da entrega.</p>"
			+ "<p>Havendo condomínio, a declaração pode ser apresentada por um dos condôminos, informando os demais.</p>"
			+ "<b>Imunidade e isenção</b><p>O imóvel é imune ou isento do ITR quando se enquadra em um dos motivos:</p><ol type='A'>"
			+ "<li>pequena gleba rural (até 100 ha na Amazônia Ocidental ou no Pantanal; 50 ha no Polígono das Secas ou na "
			+ "Amazônia Oriental; 30 ha nos demais municípios) explorada pelo proprietário, só ou com sua família, que não "
			+ "possua outro imóvel;</li>"
			+ "<li>conjunto de imóveis de um mesmo proprietário cuja soma das áreas não ultrapasse os limites da pequena gleba, "
			+ "explorados por ele, sem imóvel urbano;</li>"
			+ "<li>assentamento de programa oficial de reforma agrária, explorado por associação ou cooperativa de produção;</li>"
			+ "<li>imóvel da União, de estado, do Distrito Federal ou de município, de suas autarquias e fundações, ou de "
			+ "instituição de educação ou de assistência social sem fins lucrativos, vinculado às suas finalidades essenciais;</li>"
			+ "<li>área ocupada por remanescentes de comunidades de quilombos, explorada por seus membros.</li></ol>"
			+ "<p>Nos casos de arrendamento, comodato ou parceria não há imunidade nem isenção por pequena gleba (motivos A a C).</p>"
			+ "</body></html>";

	public PainelCriteriosImunidadeIsencao() {
		super(new BorderLayout(0, 8));
		setBackground(new Color(240, 245, 240));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JEditorPane lTexto = new JEditorPane("text/html", TEXTO);
		lTexto.setEditable(false);
		lTexto.setCaretPosition(0);
		JScrollPane lScroll = new JScrollPane(lTexto);
		lScroll.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		add(lScroll, BorderLayout.CENTER);
		JButton lBtnFechar = new JButton("Fechar");
		lBtnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window lJanela = SwingUtilities.getWindowAncestor(PainelCriteriosImunidadeIsencao.this);
				if (lJanela != null) {
					lJanela.dispatchEvent(new WindowEvent(lJanela, WindowEvent.WINDOW_CLOSING));
				}
			}
		});
		JPanel lBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		lBotoes.setOpaque(false);
		lBotoes.add(lBtnFechar);
		add(lBotoes, BorderLayout.SOUTH);
	}
}

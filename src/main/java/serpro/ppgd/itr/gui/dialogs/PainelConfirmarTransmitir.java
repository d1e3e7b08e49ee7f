package serpro.ppgd.itr.gui.dialogs;

import javax.swing.JCheckBox;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Pergunta, depois de gravada a declaração, se ela deve ser transmitida agora; {@link #getRetorno()}: 4 (transmitir),
 * 3 (cancelar) ou 0 (passar à próxima); {@link #isCertificado()} indica a transmissão com certificado digital.
 */
public class PainelConfirmarTransmitir extends PainelConfirmarGravar {

	private final JCheckBox chkCertificado = new JCheckBox("Transmitir com certificado digital");

	public PainelConfirmarTransmitir(String nirf, String nomeImovel, int indice, int total, String mensagem) {
		super(nirf, nomeImovel, indice, total, mensagem, "Transmitir", 'T', RETORNO_TRANSMITIR, false);
		chkCertificado.setFont(FontesUtil.FONTE_NORMAL);
		chkCertificado.setMnemonic('d');
		adicionarOpcao(chkCertificado);
	}

	public boolean isCertificado() {
		return chkCertificado.isSelected();
	}
}

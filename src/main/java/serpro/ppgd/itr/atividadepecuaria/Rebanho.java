/*
 * Groups the large-animal and medium-animal herd categories with the adjusted herd total as one
 * business object of the "Atividade Pecuária" form. Its instance initializer sets each category's
 * fixed adjustment factor. It also makes the total a read-only integer of at most seven digits
 * with a composed overflow message, and renames both head-count fields. Only the total is added to
 * this object's pending-fields list.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.util.List;

import serpro.ppgd.itr.ValorInteiro;
import serpro.ppgd.itr.gui.atividadepecuaria.PainelAtividadePecuaria;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Atividade Pecuaria
 */
public class Rebanho extends ObjetoNegocio implements ObjetoFicha {

	private ValorInteiro totalRebanhoAjustado = new ValorInteiro(this, "Quantidade Total de Cabeças do Rebanho Ajustada");

	/**
	 * Each item is built with its category name, which prefixes all its field names. The
	 * head-count names are overwritten again in the initializer below.
	 */
	private ItemRebanho itemRebanhoGP = new ItemRebanho("Animais de grande porte");
	private ItemRebanho itemRebanhoMP = new ItemRebanho("Animais de médio porte");

	{
		// Field initializers have already run, so both items exist here. The factors are written
		// in decimal-comma form, and the factor fields stay read-only as configured in
		// ItemRebanho.
		this.itemRebanhoGP.getFatorAjuste().setConteudo("1,00");
		this.itemRebanhoMP.getFatorAjuste().setConteudo("0,25");

		totalRebanhoAjustado.setReadOnly(true);
		totalRebanhoAjustado.setMaximoDigitosParteInteira(7);
		// The overflow message is message 110446, filled with the total's field name, then a
		// space, then message 110447.
		String msg = (MensagemUtil.getMensagem("110446", new String[]
		                                                            { totalRebanhoAjustado.getNomeCampo() }) + " "
		                                                            + MensagemUtil.getMensagem("110447"));
		totalRebanhoAjustado.setMsgErroEstourodigitos(msg);

		// Replaces the category-prefixed names set by the ItemRebanho constructor, so these two
		// head-count fields lose the prefix. The factor and adjusted-count fields keep theirs.
		this.itemRebanhoGP.getQtdCabecas().setNomeCampo("Quantidade de Cabeça Gande Porte");
		this.itemRebanhoMP.getQtdCabecas().setNomeCampo("Quantidade de Cabeça Médio Porte");
	}

	public Rebanho() {
		super();
		setFicha("Atividade Pecuária");
	}

	/**
	 * @return the totalRebanhoAjustado
	 */
	public ValorInteiro getTotalRebanhoAjustado() {
		return totalRebanhoAjustado;
	}

	/**
	 * @param totalRebanhoAjustado
	 *            the totalRebanhoAjustado to set
	 */
	public void setTotalRebanhoAjustado(ValorInteiro totalRebanhoAjustado) {
		this.totalRebanhoAjustado = totalRebanhoAjustado;
	}

	/**
	 * @return the itemRebanhoGP
	 */
	public ItemRebanho getItemRebanhoGP() {
		return itemRebanhoGP;
	}

	/**
	 * @param itemRebanhoGP
	 *            the itemRebanhoGP to set
	 */
	public void setItemRebanhoGP(ItemRebanho itemRebanhoGP) {
		this.itemRebanhoGP = itemRebanhoGP;
	}

	/**
	 * @return the itemRebanhoMP
	 */
	public ItemRebanho getItemRebanhoMP() {
		return itemRebanhoMP;
	}

	/**
	 * @param itemRebanhoMP
	 *            the itemRebanhoMP to set
	 */
	public void setItemRebanhoMP(ItemRebanho itemRebanhoMP) {
		this.itemRebanhoMP = itemRebanhoMP;
	}

	public String getClasseFicha() {
		return PainelAtividadePecuaria.class.getName();
	}

	public String getNomeAba() {
		return "<html>Documento de Informação e Apuração do ITR - Diat<br>Informações sobre Atividade Pecuária</html>";
	}

	@Override
	protected List recuperarListaCamposPendencia() {
		// Only the total is listed here; the items' fields are listed by ItemRebanho's own
		// override.
		List retorno = super.recuperarListaCamposPendencia();
		retorno.add(totalRebanhoAjustado);
		return retorno;
	}

	public String getTituloFichaDashboard() {
		return null;
	}

}

/*
 * Holds one herd category's head count, its adjustment factor and the adjusted count as Valor
 * fields of a business object shown on the "Atividade Pecuária" form. The instance initializer
 * fixes formats and read-only flags before any constructor body runs. The category constructor
 * then prefixes each field name with the category. The pending-fields override hands all three
 * fields to the inherited pendency check.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.util.List;

import serpro.ppgd.itr.gui.atividadepecuaria.PainelAtividadePecuaria;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Atividade Pecuaria
 * 
 *         Este objeto existe em um container com categorias de animais (de grande porte,
 *         de médio porte)
 */
public class ItemRebanho extends ObjetoNegocio implements ObjetoFicha {

	private Valor qtdCabecas = new Valor(this, "Quantidade de Cabeças (Média Anual)");
	private Valor fatorAjuste = new Valor(this, "Fator de Ajuste");
	private Valor qtdCabecasAjustado = new Valor(this, "Quantidade de Cabeças Ajustada");

	{
		// Runs before either constructor body. The factor and the adjusted count are made
		// read-only, so the user cannot edit them. The head count is limited to seven integer
		// digits, and both counts are converted to zero decimal places.
		this.fatorAjuste.setReadOnly(true);
		qtdCabecas.setMaximoDigitosParteInteira(7);
		qtdCabecas.converteQtdCasasDecimais(0);
		qtdCabecasAjustado.converteQtdCasasDecimais(0);
		qtdCabecasAjustado.setReadOnly(true);
	}

	public ItemRebanho() {
	  super();
	  setFicha("Atividade Pecuária");
  }

	public ItemRebanho(String categoria) {
		// this() runs first, so the form name is already set before the names are changed. For
		// example, category "Animais de grande porte" turns "Fator de Ajuste" into "Animais de
		// grande porte-Fator de Ajuste".
		this();
		qtdCabecas.setNomeCampo(categoria + "-" + qtdCabecas.getNomeCampo());
		fatorAjuste.setNomeCampo(categoria + "-" + fatorAjuste.getNomeCampo());
		qtdCabecasAjustado.setNomeCampo(categoria + "-" + qtdCabecasAjustado.getNomeCampo());
	}
	
	/**
	 * @return the qtdCabecas
	 */
	public Valor getQtdCabecas() {
		return qtdCabecas;
	}

	/**
	 * @param qtdCabecas
	 *            the qtdCabecas to set
	 */
	public void setQtdCabecas(Valor qtdCabecas) {
		this.qtdCabecas = qtdCabecas;
	}

	/**
	 * @return the fatorAjuste
	 */
	public Valor getFatorAjuste() {
		return fatorAjuste;
	}

	/**
	 * @param fatorAjuste
	 *            the fatorAjuste to set
	 */
	public void setFatorAjuste(Valor fatorAjuste) {
		this.fatorAjuste = fatorAjuste;
	}

	/**
	 * @return the qtdCabecasAjustado
	 */
	public Valor getQtdCabecasAjustado() {
		return qtdCabecasAjustado;
	}

	/**
	 * @param qtdCabecasAjustado
	 *            the qtdCabecasAjustado to set
	 */
	public void setQtdCabecasAjustado(Valor qtdCabecasAjustado) {
		this.qtdCabecasAjustado = qtdCabecasAjustado;
	}

	@Override
	protected List recuperarListaCamposPendencia() {
		// Appends the three fields to the list the superclass returns, so their pending checks run
		// together with the inherited ones.
		List retorno = super.recuperarListaCamposPendencia();
		retorno.add(getFatorAjuste());
		retorno.add(getQtdCabecas());
		retorno.add(getQtdCabecasAjustado());
		return retorno;
	}

	public String getClasseFicha() {
	  return PainelAtividadePecuaria.class.getName();
  }

	public String getNomeAba() {
	  return "<html>Documento de Informação e Apuração do ITR - Diat<br>Informações sobre Atividade Pecuária</html>";
  }

	public String getTituloFichaDashboard() {
	  return null;
  }

}

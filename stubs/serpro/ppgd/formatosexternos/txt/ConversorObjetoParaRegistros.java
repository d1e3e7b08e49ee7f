/* Substituto (stubs/) do ConversorObjetoParaRegistros do framework PPGD (serpro.ppgd.formatosexternos.txt), escrito a partir das
 * chamadas deste programa: preenche os campos do registro com os atributos do objeto citados no leiaute; os demais vão a setaOutrosCampos. */
package serpro.ppgd.formatosexternos.txt;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public abstract class ConversorObjetoParaRegistros {

	protected void setaOutrosCampos(CampoTXT campo, RegistroTxt reg) {
	}

	public RegistroTxt montarRegistro(ObjetoNegocio obj, String tipoArquivo, String tipoRegistro) throws GeracaoTxtException {
		RegistroTxt reg = new RegistroTxt(tipoArquivo, tipoRegistro);
		for (CampoTXT campo : reg.getCampos()) {
			Informacao info = ConversorRegistroParaObjeto.obterInformacao(obj, campo.getAtributo());
			if (info != null) {
				campo.set(info);
			} else {
				setaOutrosCampos(campo, reg);
			}
		}
		return reg;
	}
}

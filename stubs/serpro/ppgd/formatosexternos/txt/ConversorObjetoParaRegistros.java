/* Stand-in for the PPGD framework's ConversorObjetoParaRegistros (serpro.ppgd.formatosexternos.txt), written from this program's calls:
 * fills a record's fields from the business object's attributes named in the layout; the others go to setaOutrosCampos. */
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

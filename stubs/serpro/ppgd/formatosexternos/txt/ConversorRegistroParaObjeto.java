/* Substituto (stubs/) do ConversorRegistroParaObjeto do framework PPGD (serpro.ppgd.formatosexternos.txt), escrito a partir das
 * chamadas deste programa: preenche o objeto a partir do documento TXT; campo com atributo no leiaute vai à Informacao
 * (achada pelo getter), os demais a preencheOutrosCampos. */
package serpro.ppgd.formatosexternos.txt;

import java.lang.reflect.Method;
import java.util.List;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

public abstract class ConversorRegistroParaObjeto {

	protected void preencheOutrosCampos(RegistroTxt reg, CampoTXT campo) {
	}

	public void preencheObjetoNegocio(ObjetoNegocio obj, DocumentoTXTDefault doc) throws GeracaoTxtException {
		for (String tipo : RegistroTxt.tiposRegistro(doc.getTipoArquivo()).keySet()) {
			List regs = doc.getRegistrosTxt(tipo);
			for (Object o : regs) {
				RegistroTxt reg = (RegistroTxt) o;
				for (CampoTXT campo : reg.getCampos()) {
					Informacao info = obterInformacao(obj, campo.getAtributo());
					if (info instanceof Valor) {
						((Valor) info).setConteudo(campo.asValor());
					} else if (info != null) {
						info.setConteudo(campo.asString());
					} else {
						preencheOutrosCampos(reg, campo);
					}
				}
			}
		}
	}

	/** A Informacao retornada por obj.getAtributo(), ou null. */
	static Informacao obterInformacao(ObjetoNegocio obj, String atributo) {
		if (atributo == null || obj == null) {
			return null;
		}
		try {
			Method m = obj.getClass().getMethod("get" + Character.toUpperCase(atributo.charAt(0)) + atributo.substring(1));
			Object valor = m.invoke(obj);
			return valor instanceof Informacao ? (Informacao) valor : null;
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}

/* Substituto (stubs/) do ConversorObjetoParaRegistros do framework PPGD (serpro.ppgd.formatosexternos.txt), escrito a partir das
 * chamadas deste programa: só o gancho setaOutrosCampos, que o programa sobrescreve. */
package serpro.ppgd.formatosexternos.txt;

public abstract class ConversorObjetoParaRegistros {

	protected void setaOutrosCampos(CampoTXT campo, RegistroTxt reg) {
	}
}

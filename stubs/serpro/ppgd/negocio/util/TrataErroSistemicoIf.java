/* Substituto (stubs/) do TrataErroSistemicoIf do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

/** Tratamento de erro do qual a aplicação não se recupera. */
public interface TrataErroSistemicoIf {

	void trataErroSistemico(Throwable pErro);
}

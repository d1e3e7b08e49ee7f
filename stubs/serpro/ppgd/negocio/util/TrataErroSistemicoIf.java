/* Stand-in for the PPGD framework's TrataErroSistemicoIf (serpro.ppgd.negocio.util), written from this program's calls. */
package serpro.ppgd.negocio.util;

/** Tratamento de erro do qual a aplicação não se recupera. */
public interface TrataErroSistemicoIf {

	void trataErroSistemico(Throwable pErro);
}

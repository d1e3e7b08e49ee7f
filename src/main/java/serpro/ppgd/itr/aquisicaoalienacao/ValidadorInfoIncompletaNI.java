/*
 * Requires the NI of an InformacaoAquisicaoAlienacao once any other field is filled. The result
 * has severity 2, a lower level than the area and date checks, when the NI is empty while the
 * date, the NIRF or the area is not. A blank entry returns null.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class ValidadorInfoIncompletaNI extends ValidadorNaoNulo {

	/**
	 * Weak reference: the entry must outlive any call to validarImplementado.
	 */
	private WeakReference refAquisicaoAlienacao;
	
	public ValidadorInfoIncompletaNI(InformacaoAquisicaoAlienacao aAlienacao, String msg) {
		super((byte) 2, msg);
		refAquisicaoAlienacao = new WeakReference<InformacaoAquisicaoAlienacao>(aAlienacao);
	}
	
	public RetornoValidacao validarImplementado(){
		InformacaoAquisicaoAlienacao info = (InformacaoAquisicaoAlienacao) refAquisicaoAlienacao.get();
		if (info.getNiAlienanteAdquirente().isVazio() 
				&&(!info.getData().isVazio()
					||!info.getNirfImovelAlienanteAdquirente().isVazio()
					||!info.getArea().isVazio())){	
			return new RetornoValidacao((byte) 2);	
		}
		return null;
	}

}

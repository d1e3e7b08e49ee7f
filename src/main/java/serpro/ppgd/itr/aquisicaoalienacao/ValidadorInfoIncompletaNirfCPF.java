/*
 * Requires at least one identifier once the entry holds anything. When info.isVazio() is false and
 * both the NI and the NIRF are blank, the result has severity 3; otherwise it is null. Emptiness
 * of the whole entry is decided by InformacaoAquisicaoAlienacao itself, not by the four fields
 * tested in the sibling validators.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class ValidadorInfoIncompletaNirfCPF extends ValidadorNaoNulo {

	private WeakReference refAquisicaoAlienacao;
	
	public ValidadorInfoIncompletaNirfCPF(InformacaoAquisicaoAlienacao aAlienacao, String msg) {
		super((byte) 3, msg);
		refAquisicaoAlienacao = new WeakReference<InformacaoAquisicaoAlienacao>(aAlienacao);
	}
	
	public RetornoValidacao validarImplementado(){
		InformacaoAquisicaoAlienacao info = (InformacaoAquisicaoAlienacao) refAquisicaoAlienacao.get();
		if (!info.isVazio() && info.getNiAlienanteAdquirente().isVazio() 
				&&info.getNirfImovelAlienanteAdquirente().isVazio()){	
			return new RetornoValidacao((byte) 3);	
		}
		return null;
	}

}

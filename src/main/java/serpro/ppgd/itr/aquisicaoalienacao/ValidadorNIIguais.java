/*
 * Rejects an NI whose asString text equals that of a second NI given at construction. A match
 * returns severity 2; otherwise the result is null.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorNIIguais extends ValidadorDefault {

	private WeakReference refOutroNi;
	
	public ValidadorNIIguais(NI outroNi, String msg) {
		super((byte) 2); 
		setMensagemValidacao(msg);
		// Weak reference: the other NI must still be reachable when validation runs, because get()
		// is used without a check.
		refOutroNi = new WeakReference(outroNi);
	}
	
	public RetornoValidacao validarImplementado() {
		NI ni = (NI)getInformacao();
		NI outroNi = (NI)refOutroNi.get();
		if (ni.asString().equals(outroNi.asString())){
			return new RetornoValidacao((byte) 2);
		}
		return null;
	}

	
}

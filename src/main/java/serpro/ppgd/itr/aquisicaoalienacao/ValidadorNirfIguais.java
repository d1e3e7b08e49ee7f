/*
 * Rejects a NIRF whose asString text equals that of a reference NIRF given at construction. A
 * match returns the configured severity, which is read back through getSeveridade() at validation
 * time; otherwise the result is null.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.NIRF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorNirfIguais extends ValidadorDefault {

	/**
	 * Weak reference to the reference NIRF, which must stay reachable while this validator is in
	 * use.
	 */
	private WeakReference refNirfDec;
	
	public ValidadorNirfIguais(byte severidade,NIRF nirfDec, String msg) {
		super(severidade); 
		setMensagemValidacao(msg);
		refNirfDec = new WeakReference(nirfDec);
	}
	
	public RetornoValidacao validarImplementado() {
		NIRF nirfDec = (NIRF)refNirfDec.get();
		NIRF nirfOutro = (NIRF)getInformacao();
		if (nirfDec.asString().equals(nirfOutro.asString())){
			return new RetornoValidacao(getSeveridade());
		}
		return null;
	}

	
}

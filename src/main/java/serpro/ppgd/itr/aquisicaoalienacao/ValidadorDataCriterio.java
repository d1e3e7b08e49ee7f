/*
 * Checks a date field against two reference dates from ConstantesGlobaisITR and against today's
 * date, and picks message keys by owning class. There are three tests. If dataParametro1.maisNova
 * holds for the date, the result has severity 3. If the date lies between the two constants,
 * inclusive, the severity is 2. If today maisAntiga the date, the severity is also 2. On each hit
 * the validator sets its own message and severity and returns a matching RetornoValidacao.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.util.Date;

import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorDataCriterio extends ValidadorDefault {

	/**
	 * Owning class, which must not be null because equals is called on it. AquisicaoTotal and
	 * AquisicaoParcial select keys 300100 and 300056; any other class selects 300101 and 300057.
	 */
	private Class owner=null;
	
	public ValidadorDataCriterio(Class pOwner) {
		super((byte) 3); 
		owner=pOwner;
	}
	public RetornoValidacao validarImplementado() {
		Data dataParametro1 = new Data(null,"");
		dataParametro1.setConteudo(ConstantesGlobaisITR.DATA_ENTREGA_EXERCICIO_ANTERIOR);
		Data dataParametro2 = new Data(null,"");
		dataParametro2.setConteudo(ConstantesGlobaisITR.DATA_MULTA_EXERCICIO_ANTERIOR);
		Data dataLimite = new Data(null,"");
		dataLimite.setConteudo(new Date());
		
		Data dataPassada = (Data) this.getInformacao();
		
		// All three tests are computed up front, but only the first one that holds, in the order
		// below, decides the result. A date that meets several tests gets the earlier message.
		boolean maisNovaQueDataParametro1=dataParametro1.maisNova(dataPassada);
		boolean noIntervalo=(dataParametro1.maisAntiga(dataPassada)||dataParametro1.igual(dataPassada))&&(dataParametro2.maisNova(dataPassada)||dataParametro2.igual(dataPassada));
		// dataLimite holds the current date, so the result of this test depends on the clock at
		// validation time.
		boolean maiorQueDataLimite=dataLimite.maisAntiga(dataPassada);

		// Class.equals is an identity test, so a subclass of either class takes the else branch.
		if(owner.equals(AquisicaoTotal.class)||owner.equals(AquisicaoParcial.class)){
			if(maisNovaQueDataParametro1){	
				setMensagemValidacao(MensagemUtil.getMensagem("300100", new String[]{ConstantesGlobaisITR.DATA_ENTREGA_EXERCICIO_ANTERIOR}));
				setSeveridade((byte) 3);
				return new RetornoValidacao(MensagemUtil.getMensagem("300100", new String[]{ConstantesGlobaisITR.DATA_ENTREGA_EXERCICIO_ANTERIOR}),(byte) 3);
			}
			if(noIntervalo) {
				setMensagemValidacao(MensagemUtil.getMensagem("300056"));
				setSeveridade((byte) 2);
				return new RetornoValidacao(MensagemUtil.getMensagem("300056"),(byte) 2);
			}
			if(maiorQueDataLimite) {
				setMensagemValidacao(MensagemUtil.getMensagem("300040"));
				setSeveridade((byte) 2);
				return new RetornoValidacao(MensagemUtil.getMensagem("300040"),(byte) 2);
			}
			
		}else{
			if(maisNovaQueDataParametro1){
				setMensagemValidacao(MensagemUtil.getMensagem("300101", new String[]{ConstantesGlobaisITR.DATA_ENTREGA_EXERCICIO_ANTERIOR}));
				setSeveridade((byte) 3);
				return new RetornoValidacao(MensagemUtil.getMensagem("300101", new String[]{ConstantesGlobaisITR.DATA_ENTREGA_EXERCICIO_ANTERIOR}),(byte) 3);				
			}
			if(noIntervalo) {
				setMensagemValidacao(MensagemUtil.getMensagem("300057"));
				setSeveridade((byte) 2);
				return new RetornoValidacao(MensagemUtil.getMensagem("300057"),(byte) 2);
			}
			if(maiorQueDataLimite) {
				setMensagemValidacao(MensagemUtil.getMensagem("300040"));
				setSeveridade((byte) 2);
				return new RetornoValidacao(MensagemUtil.getMensagem("300040"),(byte) 2);
			}
		}
		// Null means none of the three tests held.
		return null;
	}
	
}

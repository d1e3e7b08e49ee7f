/*
 * Blocking validator for the in-memory declaration from ITRFacade. It sums the area of every
 * desapropriation entry, adds the pending content and subtracts the field's current value. When
 * the validated field is one of those areas, its new value therefore replaces its old one in the
 * sum. If the property's total area is smaller than the result, message 900180 is returned;
 * otherwise null.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.util.Iterator;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;
import serpro.ppgd.negocio.Valor;

public class ValidadorTotalDesapropriacao extends ValidadorImpeditivoDefault {

		
	public ValidadorTotalDesapropriacao( byte severidade) {
		super(MensagemUtil.getMensagem("900180"));
		setTipoExibicao(0);
		setSeveridade(severidade);
	}

	public RetornoValidacao validarImplementado() {
		AreaHectares areaDesapropriacao = new AreaHectares();
		
		Iterator it = ITRFacade
				.getDeclaracaoEmMemoria()
				.getAquisicaoAlienacao()
				.getDesapropriacao()
				.recuperarLista().iterator();
		while (it.hasNext()) {
			InformacaoDesapropriacao info = (InformacaoDesapropriacao) it.next();
			areaDesapropriacao.append('+', info.getArea());
		}
		// Example: entries of 10 and 5 where the field changes from 5 to 8 give 10 + 5 + 8 - 5 =
		// 18. This fails only when the total area is below 18; a total equal to 18 passes.
		areaDesapropriacao.append('+',(String)this.getProximoConteudo());
		areaDesapropriacao.append('-',(Valor)this.getInformacao());
		if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getAreaTotal().comparacao("<",  areaDesapropriacao)){
			return new RetornoValidacao(this.getMensagemValidacao());
		}
		return null;
	}

	public void acaoCancelar() {
	}

	public void acaoOk() {
	}

	/**
	 * The popup title is the name of the field being validated.
	 */
	public String getTituloPopup() {
		return getInformacao().getNomeCampo();
	}
}

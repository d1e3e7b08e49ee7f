/*
 * Watches the choice between pessoa física and pessoa jurídica and warns before a switch discards
 * contributor data already entered. validarImplementado compares the stored choice, the value from
 * getValorOpcaoDoLogico and the proposed value, and records in mudancaParaPF which direction it
 * detected. acaoOk reads that flag, clears the contributor fields and the exemption, and hides
 * their message buttons. When no warning is needed, validarImplementado hides those buttons itself
 * and returns null.
 */
package serpro.ppgd.itr.imovel;

import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoLogico;

public class ValidadorMudancaPfPj extends ValidadorImpeditivoLogico{
	
	/** Referência à Declaração de ITR*/
	private DeclaracaoITR dec = null;
	/**
	 * Written only when a warning is returned and read by acaoOk; it starts true, so the extra
	 * fields stay unless a switch from "1" to "2" was the last one detected.
	 */
	private boolean mudancaParaPF = true;
	/**
	 * Construtor
	 */
	public ValidadorMudancaPfPj(String msg, DeclaracaoITR pDec){
		super(msg);
		dec = pDec;
	}
	/**
	 * ACAO OK
	 */
	public void acaoOk(){
		// These fields are checked only when leaving "1", so they are cleared only after that
		// switch was detected.
		if (!mudancaParaPF)
		{
			dec.getContribuinte().getDataNascimento().clear();
			dec.getContribuinte().getCpfConjuge().clear();
			dec.getContribuinte().getCpfInventariante().clear();
			dec.getContribuinte().getNomeInventariante().clear();
			dec.getImovel().getIsento().setConteudo(Logico.NAO);
		}
		// Ao clicar no Ok, também, limpar os dados do contribuinte
		dec.getContribuinte().getNi().clear();
		dec.getContribuinte().getNomeContribuinte().clear();
        dec.getContribuinte().getCpfRepresentante().clear();
        dec.getContribuinte().getNomeRepresentante().clear();
        dec.getImovel().getIsento().setConteudo(Logico.NAO);
		// Hides the message button of each cleared field, so no stale message stays shown on it.
		escondeButtonMessagem((Informacao) dec.getContribuinte().getNi());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getNomeContribuinte());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getDataNascimento());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getCpfConjuge());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getCpfInventariante());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getNomeInventariante());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getCpfRepresentante());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getNomeRepresentante());
	}
	/**
	 * Esconde o botão de mensagem do campo associado à informação
	 */
	private void escondeButtonMessagem(Informacao info)
	{
		// A null lookup means no edit field is mapped to this Informacao, so there is nothing to
		// hide.
		JEditCampo edit = (JEditCampo) MapeamentoInformacaoEditCampo.getEditAssociado(info);
		if (edit != null) 
		{
			edit.getButtonMensagem().setVisible(false);
		}		
	}
	/**
	 * ACAO Cancelar
	 */
	public void acaoCancelar(){
	}

	public String getTituloPopup(){
		return "ITR " + ConstantesGlobais.EXERCICIO;
	}
	/**
	 * Valida Implementado
	 */
	public RetornoValidacao validarImplementado(){
		//Muda de Pessoa Fisica para pessoa Juridica e possui dados informados
		if (dec.getImovel().getPessoaFisica().getConteudoFormatado().equals("1") && this.getValorOpcaoDoLogico().equals("2"))
		{
			// The proposed value must also be "2"; a matching getValorOpcaoDoLogico alone does not
			// trigger the warning.
			boolean vaiMudarParaPJ = ((String)getProximoConteudo()).equals("2");
			// True only when every listed field is empty and the exemption is NAO; one filled
			// field or a set exemption is enough to warn.
			boolean contribuinteEstaVazio = (
					   dec.getContribuinte().getNi().isVazio() 
					&& dec.getContribuinte().getNomeContribuinte().isVazio() 
					&& dec.getContribuinte().getDataNascimento().isVazio()
					&& dec.getContribuinte().getCpfConjuge().isVazio()		               
					&& dec.getContribuinte().getCpfRepresentante().isVazio() 
					&& dec.getContribuinte().getNomeRepresentante().isVazio() 	               
					&& dec.getContribuinte().getCpfInventariante().isVazio() 
					&& dec.getContribuinte().getNomeInventariante().isVazio() 
					&& dec.getImovel().getIsento().getConteudoFormatado().equals(Logico.NAO)
			);
			if (vaiMudarParaPJ && !contribuinteEstaVazio){
				mudancaParaPF = false;
	            return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("110"));
			}
	    }
		//Muda de Pessoa Juridica para pessoa Fisica e possui dados informados
		else if (dec.getImovel().getPessoaFisica().getConteudoFormatado().equals("2") && this.getValorOpcaoDoLogico().equals("1"))
		{
			// Example: stored "2", proposed "1", with only the representative name filled;
			// contribuinteEstaVazio is false, the flag becomes true and message "115" is returned.
			boolean vaiMudarParaPf = ((String)getProximoConteudo()).equals("1");
			//Verifica se os dados do contribuinte estão vazios e a opção Contribuinte isento é "Não"
			boolean contribuinteEstaVazio = (
		               dec.getContribuinte().getNi().isVazio() 
		            && dec.getContribuinte().getNomeContribuinte().isVazio() 
		            && dec.getContribuinte().getCpfRepresentante().isVazio() 
		            && dec.getContribuinte().getNomeRepresentante().isVazio() 
					&& dec.getImovel().getIsento().getConteudoFormatado().equals(Logico.NAO)
			);
			if (vaiMudarParaPf && !contribuinteEstaVazio)
			{
				mudancaParaPF = true;
                return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("115"));
			}
	    }	    
		// Reached whenever no warning applies, including a switch with nothing filled, so stale
		// message buttons are hidden without asking.
		escondeButtonMessagem((Informacao) dec.getContribuinte().getNi());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getNomeContribuinte());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getDataNascimento());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getCpfConjuge());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getCpfInventariante());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getNomeInventariante());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getCpfRepresentante());
		escondeButtonMessagem((Informacao) dec.getContribuinte().getNomeRepresentante());
	    return null;
	}
}

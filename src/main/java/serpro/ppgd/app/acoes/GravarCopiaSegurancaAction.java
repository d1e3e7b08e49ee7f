/*
 * Saves backup copies of ITR declarations, or their delivery files, into a folder the user picks.
 * executarAcao first asks which kind of copy is wanted, shows the matching selection dialog, and
 * then hands off to one of three gravarCopia methods. Each of those runs its loop over the
 * selected table rows inside a TarefaMonitorada shown by a progress panel. The inner
 * GravarDeclaracaoAction does the work for each declaration (overwrite prompts, pending-item
 * checks, writing through ITRFacade) and counts the successes. The identifier of the declaration
 * open in the GUI is captured in isFecharDeclaracaoExigido, which must run before executarAcao for
 * that identifier to reach the dialogs.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.ListaDecGravadaTableModel;
import serpro.ppgd.itr.gui.ListaDecRepositorioTableModel;
import serpro.ppgd.itr.gui.PainelBarraProgresso;
import serpro.ppgd.itr.gui.dialogs.PainelConfirmarExibirPendenciasGravacao;
import serpro.ppgd.itr.gui.dialogs.PainelConfirmarGravar;
import serpro.ppgd.itr.gui.dialogs.PainelCopiaSeguranca;
import serpro.ppgd.itr.gui.dialogs.PainelGravarCopiaSeguranca;
import serpro.ppgd.itr.gui.dialogs.PainelGravarCopiaSegurancaGravada;
import serpro.ppgd.itr.gui.dialogs.PainelGravarCopiaSegurancaTransmitida;
import serpro.ppgd.itr.gui.dialogs.PainelVerificarPendenciasPopup;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.TarefaMonitorada;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

public class GravarCopiaSegurancaAction extends ActionAb {
	/**
	 * Dialog panels for the three copy kinds; each is set in executarAcao before its gravarCopia
	 * method reads the panel's return code, table selection and target folder.
	 */
	private PainelGravarCopiaSeguranca painelGravarCopiaAtual = null;
	private PainelGravarCopiaSegurancaTransmitida painelGravarTransmitida = null;
	private PainelGravarCopiaSegurancaGravada painelGravarDeclaracaoGravada = null;
	/**
	 * Holds the progress panel only while a batch runs; it is reset to null once exibir returns.
	 */
	private PainelBarraProgresso barraProgresso = null;

	/**
	 * Identifier of the declaration open when the action started, or null; set by
	 * isFecharDeclaracaoExigido and passed to the panels for kinds 1 and 3.
	 */
	private IdentificadorDeclaracao idDec;

	/**
	 * Records the open declaration's identifier, or null when none is open, and then answers true
	 * in every case.
	 */
	public boolean isFecharDeclaracaoExigido() {
		if(ControladorGui.isDeclaracaoAberta()) {
			idDec = ControladorGui.getDeclaracaoAberta().getIdentificadorDeclaracao();
		} else {
			idDec = null;
		}
		return true;
	}

	/**
	 * Supplies this action's message key for confirming that the open declaration is closed.
	 */
	protected String getChaveMensagemConfirmaFecharDeclaracao () {
		return "111128";
	}

	/**
	 * Dispatches on the copy kind chosen in the first dialog: "1" backs up repository
	 * declarations, "2" copies delivered declaration files, "3" writes delivery files, and any
	 * other value does nothing. Each branch shows its modal selection dialog and then processes
	 * what was selected.
	 */
	public void executarAcao(ActionEvent e) {
        // The choice dialog is built and shown inside a Tarefa run through ProcessoSwing.executa,
        // which hands the panel back so its choice can be read here.
        PainelCopiaSeguranca pnlOpCopSeg = (PainelCopiaSeguranca)ProcessoSwing.executa(new Tarefa(){ public Object run() {
            PainelCopiaSeguranca pnlOpCopSeg = new PainelCopiaSeguranca();
            GuiUtil.exibeDialog(pnlOpCopSeg, true, "Gravar Cópia de Segurança", false);
            return pnlOpCopSeg;
        }});
		if(pnlOpCopSeg.getTipoCopia().equals("1")){//Da declaração que está sendo feita
			if(idDec == null) {
				painelGravarCopiaAtual = new PainelGravarCopiaSeguranca();
			} else {
				painelGravarCopiaAtual = new PainelGravarCopiaSeguranca(idDec);
			}
			GuiUtil.exibeDialog(painelGravarCopiaAtual, true, "Gravar Cópia de Segurança", false);
			gravarCopiaDecAtual();
		} else if (pnlOpCopSeg.getTipoCopia().equals("2")) {//Das declarações transmitidas
			painelGravarTransmitida = new PainelGravarCopiaSegurancaTransmitida();
			GuiUtil.exibeDialog(painelGravarTransmitida, true, "Gravar Cópia de Segurança de Declaração Entregue", false);			
			gravarCopiaDecTransmitida();
		} else if (pnlOpCopSeg.getTipoCopia().equals("3")) {//Das declarações gravadas
			if(idDec == null) {
				painelGravarDeclaracaoGravada = new PainelGravarCopiaSegurancaGravada();
			} else {
				painelGravarDeclaracaoGravada = new PainelGravarCopiaSegurancaGravada(idDec);
			}
			GuiUtil.exibeDialog(painelGravarDeclaracaoGravada, true, "Gravar Declaração para Entrega à RFB", false);
			gravarCopiaDecGravada();
		}
	}

	/**
	 * Copies the selected delivered-declaration files into the chosen folder, and only when the
	 * dialog returned 1. The files come from the table model's file array, not from the
	 * repository.
	 */
	private void gravarCopiaDecTransmitida() {
		if(painelGravarTransmitida.getRetorno() == 1){
		      TarefaMonitorada tarefa = new TarefaMonitorada() {
		            public Object doInBackGround() {
		                // Selected view rows; the loop also stops early once the progress panel
		                // reports a cancel.
		                int[] selecteds = painelGravarTransmitida.getPnlListaDec().getTblDeclaracao().getSelectedRows();
		                setMax(selecteds.length);
		                setProgress(0);
		                int progresso = 0;
		                ListaDecGravadaTableModel model = (ListaDecGravadaTableModel) painelGravarTransmitida.getPnlListaDec().getTblDeclaracao().getModel();
		                int qtdGravadas = 0;
		                for (int i = 0; i < selecteds.length && !cancelado(); i++) {
		                    // Maps the view row to the model row, so a sorted table still picks
		                    // the right file.
		                    int index = painelGravarTransmitida.getPnlListaDec().getTblDeclaracao().convertRowIndexToModel(selecteds[i]);
		                    progresso = i + 1;
		                    setNota(progresso + " de " + selecteds.length);
		                    setProgress(progresso);
		                  
		                    File arqDec = model.getDecFiles()[index];
		                    // The target keeps the source file's name, so an existing file with
		                    // that name means an overwrite.
		                    File arqDestino = new File(painelGravarTransmitida.getPnlLocalizadorPasta().getPasta().getPath() + File.separator + arqDec.getName());
		                    if(arqDestino.exists() && arqDestino.isFile()) {

		                        // The first eight characters of the file name are laid out as a
		                        // NIRF for the prompt; for example, a name starting 12345678 gives
		                        // 1.234.567-8. A name shorter than eight characters throws
		                        // StringIndexOutOfBoundsException.
		                        String nirfFormatado = arqDec.getName().substring(0, 1) + "."
		                        			+ arqDec.getName().substring(1, 4) + "."
		                        			+ arqDec.getName().substring(4, 7) + "-"
		                        			+ arqDec.getName().substring(7, 8);

			                    int ret = GuiUtil.confirmaPaginado(
					                			MensagemUtil.getMensagem(
					                					"110370",
					                					new String[] {nirfFormatado}
					                			),
					                			"Gravar Cópia",
					                			i + 1,
					                			selecteds.length,
					                			1,
					                			3);
		                    	// Answer 1 skips this file, answer 2 ends the whole batch, and any
		                    	// other answer goes on to overwrite.
		                    	if(ret == 1) {
		                    		continue;
		                    	} else if (ret == 2) {
		                    		break;
		                    	}
		                    }

		                    try {
		                    	ITRFacade.gravarCopiaDeclaracaoTransmitida(arqDec, painelGravarTransmitida.getPnlLocalizadorPasta().getPasta());
		                    	// Counted only after a successful copy; a GeracaoTxtException
		                    	// shows its message and the loop moves to the next file.
		                    	qtdGravadas ++;
		                    } catch (GeracaoTxtException e) {
		                        GuiUtil.confirmaPaginado(e.getMessage(), "Gravar Cópia", i + 1, selecteds.length,
		                                2, 0);
		                    }
		                }
		                // The progress panel is closed before the summary message, which appears
		                // only if at least one copy was written.
		                fechar();
		                
		    			if(qtdGravadas > 0) {
		    				GuiUtil.mostrarInfo("800020");
		    			}

		    			//Se não estiver sendo exibida declaração, o repositório deve ser limpo
		    			//(Na verdade, ela não chega a carregar o conteúdo da declaração e não exibe,
		    			//portanto, não é realmente aberta.
		    			if(ITRFacade.getDeclaracaoAberta() == null) {
		    				// Both calls run only when nothing is open, so the state of an open
		    				// declaration is kept.
		    				ITRFacade.limparRepositorioXML();
		    				ITRFacade.setDeclaracaoEmMemoria(null);
		    			}
		                return null;
		            }
		        };
	            // The task runs while the progress panel is shown; the field is dropped
	            // afterwards.
	            barraProgresso = new PainelBarraProgresso("Gravar Cópias de Segurança", tarefa);
	            barraProgresso.exibir();
	            barraProgresso = null;		        
		}		
	}

	/**
	 * Writes delivery files for the selected repository declarations, and only when the dialog
	 * returned 1. Each declaration first goes through verificarPendencias and is written by
	 * gravarEntrega only when that check returns RETORNO_GRAVAR. RETORNO_CANCELAR from either call
	 * ends the batch.
	 */
	private void gravarCopiaDecGravada() {
		if(painelGravarDeclaracaoGravada.getRetorno() == 1) {
		      TarefaMonitorada tarefa = new TarefaMonitorada() {
		            public Object doInBackGround() {
		                int[] selecteds = painelGravarDeclaracaoGravada.getPnlListaDec().getTblDeclaracao().getSelectedRows();
		                setMax(selecteds.length);
		                setProgress(0);
		                int progresso = 0;
		                ListaDecRepositorioTableModel model = (ListaDecRepositorioTableModel) painelGravarDeclaracaoGravada.getPnlListaDec().getTblDeclaracao().getModel();
		                // This resolves to the inner class, which shadows the top-level action of
		                // the same name. One instance serves the whole batch, so its counter
		                // totals the run.
		                GravarDeclaracaoAction acao = new GravarDeclaracaoAction();
		                for (int i = 0; i < selecteds.length && !cancelado(); i++) {
		                    progresso = i + 1;
		                    setNota(progresso + " de " + selecteds.length);
		                    setProgress(progresso);
		                  
		                    int index = painelGravarDeclaracaoGravada.getPnlListaDec().getTblDeclaracao().convertRowIndexToModel(selecteds[i]);
		                    // The model's identifier list is indexed by the model row, not the
		                    // view row.
		                    IdentificadorDeclaracao id = (IdentificadorDeclaracao) model.getIds().get(index);

		                    // RETORNO_PROXIMA from the check skips this declaration without
		                    // writing it.
		                    int ret = acao.verificarPendencias(id, i + 1, selecteds.length);
		                    if(ret == acao.RETORNO_GRAVAR){
		                    	ret = acao.gravarEntrega(painelGravarDeclaracaoGravada.getPnlLocalizadorPasta().getPasta(), id, i + 1, selecteds.length);
		                    	if(ret == acao.RETORNO_CANCELAR){
		                    		// Information is released after every gravarEntrega call,
		                    		// including the one that cancels, but not for declarations the
		                    		// check skipped or cancelled.
		                    		id.liberarInformacoes();
		                    		break;
		                    	}
		                    	id.liberarInformacoes();
		                    } else if (ret == acao.RETORNO_CANCELAR) {
	                    		break;
		                    }		                		                    
		                }
		                fechar();
		                
		    			if(acao.getQtdGravadas() > 0) {
		    				GuiUtil.mostrarInfo("800020");
		    			}

		    			//Se não estiver sendo exibida declaração, o repositório deve ser limpo
		    			//(Na verdade, ela não chega a carregar o conteúdo da declaração e não exibe,
		    			//portanto, não é realmente aberta.
		    			if(ITRFacade.getDeclaracaoAberta() == null) {
		    				ITRFacade.limparRepositorioXML();
		    				ITRFacade.setDeclaracaoEmMemoria(null);
		    			}
		                return null;
		            }
		        };
	            barraProgresso = new PainelBarraProgresso("Gravar Cópias de Segurança", tarefa);
	            barraProgresso.exibir();
	            barraProgresso = null;		        
		}		
	}

	/**
	 * Backs up the selected repository declarations, and only when the dialog returned 1. There is
	 * no pending-item check here: each identifier goes straight to gravar, and its information is
	 * released afterwards.
	 */
	private void gravarCopiaDecAtual() {
		if(painelGravarCopiaAtual.getRetorno() == 1) {
		      TarefaMonitorada tarefa = new TarefaMonitorada() {
		            public Object doInBackGround() {
		                int[] selecteds = painelGravarCopiaAtual.getPnlListaDec().getTblDeclaracao().getSelectedRows();
		                setMax(selecteds.length);
		                setProgress(0);
		                int progresso = 0;
		                ListaDecRepositorioTableModel model = (ListaDecRepositorioTableModel) painelGravarCopiaAtual.getPnlListaDec().getTblDeclaracao().getModel();
		                GravarDeclaracaoAction acao = new GravarDeclaracaoAction();
		                for (int i = 0; i < selecteds.length && !cancelado(); i++) {
		                    int index = painelGravarCopiaAtual.getPnlListaDec().getTblDeclaracao().convertRowIndexToModel(selecteds[i]);
		                    progresso = i + 1;
		                    setNota(progresso + " de " + selecteds.length);
		                    setProgress(progresso);
		                  
		                    IdentificadorDeclaracao id = (IdentificadorDeclaracao) model.getIds().get(index);
		                    int ret = acao.gravar(painelGravarCopiaAtual.getPnlLocalizadorPasta().getPasta(), id, i + 1, selecteds.length);
		                    // Only RETORNO_CANCELAR ends the batch; both skips and failures come
		                    // back as RETORNO_PROXIMA.
		                    if(ret == acao.RETORNO_CANCELAR) {
		                    	id.liberarInformacoes();
		                    	break;
		                    } 
		                	id.liberarInformacoes();
		                }
		                fechar();
		                
		    			if(acao.getQtdGravadas() > 0) {
		    				GuiUtil.mostrarInfo("800020");
		    			}

		    			//Se não estiver sendo exibida declaração, o repositório deve ser limpo
		    			//(Na verdade, ela não chega a carregar o conteúdo da declaração e não exibe,
		    			//portanto, não é realmente aberta.
		    			if(ITRFacade.getDeclaracaoAberta() == null) {
		    				ITRFacade.limparRepositorioXML();
		    				ITRFacade.setDeclaracaoEmMemoria(null);
		    			}
		                return null;
		            }
		        };
	            barraProgresso = new PainelBarraProgresso("Gravar Cópias de Segurança", tarefa);
	            barraProgresso.exibir();
	            barraProgresso = null;		        
		}		
	}

	/**
	 * Steps for one declaration, shared by the two repository batches. The methods return RETORNO
	 * codes, which callers compare to decide whether to write, move on or stop.
	 */
	private class GravarDeclaracaoAction {
		
		/**
		 * Distinct result codes. verificarPendencias never returns RETORNO_EXIBIR_PENDENCIAS or
		 * RETORNO_VERIFICAR_PENDENCIAS, because both are consumed inside its loop.
		 */
		public final static int RETORNO_PROXIMA = 0;
		public final static int RETORNO_EXIBIR_PENDENCIAS = 1;
		public final static int RETORNO_GRAVAR = 2;
		public final static int RETORNO_CANCELAR = 3;
		public final static int RETORNO_VERIFICAR_PENDENCIAS = 7;

		private FileFilter fileFilterDecTransmitida = ITRFacade.obterNovoFileFilterArquivoDecTransmitida();  

		/**
		 * Number of successful writes made by gravar or gravarEntrega on this instance.
		 */
		private int qtdGravadas = 0;
		
		/**
		 *	Gravar declaração para entrega à RFB
		 */
		public int gravarEntrega(File destino, IdentificadorDeclaracao id, int indice, int total) {
			// The target name comes from ITRFacade.obterNomeArquivoDec. If that file exists, the
			// user is asked: 1 skips, 2 cancels the batch, and anything else overwrites.
			File fileDec = new File(destino.getPath() + File.separator + ITRFacade.obterNomeArquivoDec(id));
			if(fileDec.exists() && fileDec.isFile()) {
				String nirf = id.getNirf().naoFormatado();
				String msg = null;
				msg = MensagemUtil.getMensagem("800015", new String[] {UtilitariosString.formataNIRF(nirf)});
				int ret = GuiUtil.confirmaPaginado(msg, "Declaração", indice, total, 1, 3);
				if(ret == 1) {
					return RETORNO_PROXIMA;
				} else if (ret == 2){
					return RETORNO_CANCELAR;
				}
			}
			try {
				// Only a successful write raises the counter. GeracaoTxtException is caught ahead
				// of Exception; its message is shown and the declaration is skipped. Any other
				// failure shows message 110270 and cancels only if the user answers 2.
				ITRFacade.gravarParaEntrega(destino, id.getNirf().naoFormatado());
				qtdGravadas ++;
			} catch (GeracaoTxtException e) {
				GuiUtil.confirmaPaginado(e.getMessage(), "Declaração", indice, total, 2, 0);
				return RETORNO_PROXIMA;
			} catch (Exception e) {
				String nirf = id.getNirf().naoFormatado();
				if(GuiUtil.confirmaPaginado(MensagemUtil.getMensagem("110270", new String[] {nirf}), "Declaração", indice, total, 2, 0) == 2) {
					return RETORNO_CANCELAR;
				}
			} 
			// This method returns only RETORNO_PROXIMA or RETORNO_CANCELAR, never RETORNO_GRAVAR.
			return RETORNO_PROXIMA;
		}
		
		/**
		 *	Gravar cópia de segurança
		 */
		public int gravar(File destino, IdentificadorDeclaracao id, int indice, int total) {
			// Uses the same overwrite prompt as gravarEntrega but with the backup file name. Every
			// exception is handled alike, with message 110260.
			File fileDec = new File(destino.getPath() + File.separator + ITRFacade.obterNomeArquivoDecCopia(id));
			String nirf = id.getNirf().naoFormatado();
			if(fileDec.exists() && fileDec.isFile()) {
                int ret = GuiUtil.confirmaPaginado(MensagemUtil.getMensagem("900090", new String[] {id.getNirf().formatado()}),
                        "Declaração", indice, total, 1, 3);
                if(ret == 1) {
                	return RETORNO_PROXIMA;
                } else if (ret == 2){
                	return RETORNO_CANCELAR;
                }
				
			}
			try {
				ITRFacade.gravarCopiaSeguranca(destino, id.getNirf().naoFormatado());
				qtdGravadas ++;
			} catch (Exception e) {
				if(GuiUtil.confirmaPaginado(MensagemUtil.getMensagem("110260", new String[] {nirf}), "Declaração", indice, total, 2, 0) == 2) {
					return RETORNO_CANCELAR;
				}
			}
			return RETORNO_PROXIMA;
		}

		/**
		 *	Verificar pendências e exibir mensagem para continuar gravação ou exibir as pendências. 
		 */
		public int verificarPendencias(IdentificadorDeclaracao id, int indice, int total) {
			List pendencias = null;
			int qtdAvisos 	= 0;
			int qtdErros 	= 0;
			// Exceptions from the check or from exibirPendencias land in the catch below, which
			// reports message 110270 with the formatted NIRF.
			try {
				pendencias = ITRFacade.verificarPendencias(id.getNirf().naoFormatado());
				Iterator it = pendencias.iterator();
	            while(it.hasNext()) {
	                Pendencia pendencia = (Pendencia) it.next();
	                // Severity 2 counts as a warning, and severities 3 and 5 count as errors;
	                // other severities are not counted.
	                if (pendencia.getSeveridade() == 2) {
	                    qtdAvisos++;
	                }
	                if (pendencia.getSeveridade() == 3 || pendencia.getSeveridade() == 5) {
	                    qtdErros++;
	                }
	            }
	            
	            // With nothing counted, retorno stays RETORNO_GRAVAR and the loop runs once.
	            // Errors take precedence over warnings, and neither confirmarExibirPendencias nor
	            // exibirPendencias ever returns RETORNO_GRAVAR, so a declaration with errors is
	            // never written here.
	            int retorno = RETORNO_GRAVAR;
	            // Example: one warning and no errors. In confirmarGravar, answer 2 opens the list;
	            // answer 1 there gives RETORNO_VERIFICAR_PENDENCIAS, and the loop asks again;
	            // answer 1 then returns RETORNO_GRAVAR. The counts are not recomputed between
	            // rounds.
	            do {            
		            if (qtdErros > 0) {
		            	retorno = confirmarExibirPendencias(id, indice, total);
		            } else if (qtdAvisos > 0) {
		            	retorno = confirmarGravar(id, indice, total);
		            }
		            
		            if(retorno == RETORNO_EXIBIR_PENDENCIAS) {
		            	retorno = exibirPendencias(id);
		            }
	            } while(retorno == RETORNO_VERIFICAR_PENDENCIAS);
	            return retorno;	
			} catch (Exception e) {
		        // Ocorreu erro na verificacao
		        GuiUtil.mostrarErro("110270", new String[] {id.getNirf().formatado()});
			}
			
			//Se ocorrer algum erro, vai para a próxima declaração.
			return RETORNO_PROXIMA;
		}

		/**
		 * Loads the declaration from the repository and shows its pending items, opening the
		 * dialog only when the load returned a declaration. Answer 1 asks verificarPendencias to
		 * repeat its prompt; answer 2 opens the declaration in the GUI and selects the pending
		 * item; answer 3 prints the list. Answers 2 and 3, and any other answer, cancel the batch.
		 */
		public int exibirPendencias(IdentificadorDeclaracao id) throws RepositorioXMLException, HashInvalidoException {
			DeclaracaoITR dec = ITRFacade.obterDeclaracaoRepositorio(id.getNirf().naoFormatado());
			PainelVerificarPendenciasPopup painel = new PainelVerificarPendenciasPopup(FabricaUtilitarios.verificarPendencias(dec));
			painel.preExibir();
	        if(dec != null) {
	        	GuiUtil.exibeDialog(painel, true, "Relação de Pendências", false);
	        }
	        switch (painel.getRetorno()) {
	            case 1 : {
				    //Mudar valor de retorno
	            	return RETORNO_VERIFICAR_PENDENCIAS;
	            }
	            case 2 : {
	            	ControladorGui.abrirDeclaracao(dec.getIdentificadorDeclaracao(), false);
					painel.selecionaPendencia();
					// Retorna - não gravará nenhuma declaração
					return RETORNO_CANCELAR;
	            }
	            case 3 : {
	                painel.imprimirPendencias(dec.getIdentificadorDeclaracao());
	                return RETORNO_CANCELAR;
	            }
	        }
	        return RETORNO_CANCELAR;			
		}
		
		/**
		 * Shown when errors were counted: 2 leads to the pending list, 3 cancels, and any other
		 * answer skips the declaration, so this dialog offers no way to write it.
		 */
		public int confirmarExibirPendencias(IdentificadorDeclaracao id, int indice, int total) {
	        PainelConfirmarExibirPendenciasGravacao painel = new PainelConfirmarExibirPendenciasGravacao(
	                id.getNirf().formatado(), id.getNomeImovel().formatado(),
	                indice, total,
	                UtilitariosString.insereQuebraDeLinha(MensagemUtil.getMensagem("110120"), 60, "<br>"));
	        GuiUtil.exibeDialog(painel, true, "Gravar Declaração para Entrega à RFB", false);
	
	        switch(painel.getRetorno()) {
	            case 2 : {
	                return RETORNO_EXIBIR_PENDENCIAS;
	            }
	            case 3 : {	
	                return RETORNO_CANCELAR;
			    }
	        }
	        return RETORNO_PROXIMA;
		}
	
		/**
		 * Shown when only warnings were counted: 1 writes, 2 shows the pending list, 3 cancels,
		 * and anything else skips the declaration.
		 */
		public int confirmarGravar(IdentificadorDeclaracao id, int indice, int total) {
			PainelConfirmarGravar painelConfirmarGravar = new PainelConfirmarGravar(id.getNirf().formatado(), id.getNomeImovel().formatado(), indice, total, UtilitariosString.insereQuebraDeLinha(MensagemUtil.getMensagem("110125"), 80, "<br>"));
			GuiUtil.exibeDialog(painelConfirmarGravar, true, "Gravar Declaração para Entrega à RFB", false);
			switch(painelConfirmarGravar.getRetorno()) {
			    case 1 : {
			        return RETORNO_GRAVAR;
				}
			    case 2 : {
			        return RETORNO_EXIBIR_PENDENCIAS;
			    }
			    case 3 : {
			    	return RETORNO_CANCELAR;
				}
			}
			return RETORNO_PROXIMA;
		}

		public int getQtdGravadas() {
			return qtdGravadas;
		}
	}

}

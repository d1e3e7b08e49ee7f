/*
 * Routes the program's ITR declaration operations to three collaborators, all held by one lazily
 * created shared instance. An XML repository creates, opens, lists, saves and deletes working
 * declarations; a text repository reads and writes delivery, backup, transmitted and previous-year
 * files; a printing service builds reports from them. Most methods are static and reach their
 * collaborator through getInstancia, so every caller shares the same repositories. A separate
 * static slot keeps a declaration in memory: abreDeclaracao reuses it when its NIRF matches, and
 * fecharDeclaracao empties it. Before the open declaration is saved, its lists are compacted so
 * filled rows come first, and the remaining predicates decide which form sections are enabled.
 */
package serpro.ppgd.itr;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoAquisicaoAlienacao;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoDesapropriacao;
import serpro.ppgd.itr.declaracao.ComplementoRecibo;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.exception.AplicacaoException;
import serpro.ppgd.itr.gui.IdImovel;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.impressao.ImpressaoDeclaracao;
import serpro.ppgd.itr.impressao.RelatorioMultiploXMLITR;
import serpro.ppgd.itr.txt.RepositorioDeclaracaoTxt;
import serpro.ppgd.itr.util.DataUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.PPGDFacade;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.repositorio.RepositorioException;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

/**
 * Implements PPGDFacade; its instance methods delegate to the same static state as the static
 * ones.
 */
public class ITRFacade implements PPGDFacade {

	/**
	 * Created on the first getInstancia call and then reused; every static method below reaches
	 * the repositories through it.
	 */
	private static ITRFacade instancia = null;
	/**
	 * Declaration held between openings, independent of the repository's open one; abreDeclaracao
	 * compares its NIRF with the one requested to decide whether to reload.
	 */
	private static DeclaracaoITR declaracaoEmMemoria = null;

	/**
	 * Not final: limparRepositorioXML swaps in a new instance, dropping whatever state the old one
	 * held.
	 */
	private RepositorioXMLITR repositorioXMLITR = new RepositorioXMLITR();
	private RepositorioDeclaracaoTxt repositorioTxtITR = new RepositorioDeclaracaoTxt();
	private ImpressaoDeclaracao impressao = new ImpressaoDeclaracao();

	private ITRFacade() {
		super();
	}

	/**
	 * Lazy creation with a plain null check; the first call builds the object and later calls get
	 * the same one.
	 */
	public static ITRFacade getInstancia() {
		if (instancia == null) {
			instancia = new ITRFacade();
		}

		return instancia;
	}

	/**
	 * Only closes the repository's open declaration; unlike fecharDeclaracao it leaves the
	 * in-memory declaration and the edit-field mappings untouched.
	 */
	public static void limpaCacheDeclaracoes() {
		getInstancia().repositorioXMLITR.fechaDeclaracao();
	}

	/**
	 * Replaces the repository object itself, instead of closing its open declaration as
	 * limpaCacheDeclaracoes does.
	 */
	public static void limparRepositorioXML() {
		getInstancia().repositorioXMLITR = new RepositorioXMLITR();
	}

	public static DeclaracaoITR getDeclaracaoEmMemoria() {
		return declaracaoEmMemoria;
	}

	public static void setDeclaracaoEmMemoria(DeclaracaoITR declaracaoEmMemoria) {
		ITRFacade.declaracaoEmMemoria = declaracaoEmMemoria;
	}
	
	/**
	 * True when the repository's identifier collection has at least one item.
	 */
	public static boolean existemDeclaracoes(){
		return !getListaIdDeclaracoes().itens().isEmpty();
	}

	public static ColecaoIdDeclaracao getListaIdDeclaracoes() {
		return getInstancia().repositorioXMLITR.getListaIdDeclaracoes();
	}

	/**
	 * Matches against NIRFs registered in the identifier collection; the argument is passed
	 * through as given.
	 */
	public static boolean existeDeclaracao(String cib){
		return getInstancia().repositorioXMLITR.getListaIdDeclaracoes().existeNirfCadastrado(cib);
	}

	/**
	 * The last-access date is stamped before creation so getListaDeclaracoesRecentes, which sorts
	 * on that date, ranks the new declaration first.
	 */
	public static void criarDeclaracao(IdentificadorDeclaracao id) throws RepositorioXMLException {
		id.getDataUltimoAcesso().setConteudo(DataUtil.obterDataAtual());
		getInstancia().repositorioXMLITR.criarDeclaracao(id);
	}

	/**
	 * Same stamping as the identifier overload, applied to the declaration's own identifier.
	 */
	public static void criarDeclaracao(DeclaracaoITR dec) throws RepositorioXMLException {
		dec.getIdentificadorDeclaracao().getDataUltimoAcesso().setConteudo(DataUtil.obterDataAtual());
		getInstancia().repositorioXMLITR.criarDeclaracao(dec);
	}

	/**
	 * Reloads from the repository when nothing is in memory, when id is null, or when the
	 * unformatted NIRFs differ. For example, with "123" in memory a request for "456" loads 456,
	 * while a request for "123" reopens the in-memory object with the flag true.
	 */
	public static void abreDeclaracao(IdentificadorDeclaracao id) throws HashInvalidoException {
		try {
			if (ITRFacade.getDeclaracaoEmMemoria() == null || id == null
					|| !ITRFacade.getDeclaracaoEmMemoria().getIdentificadorDeclaracao().getNirf().naoFormatado().equals(
							id.getNirf().naoFormatado())) {
				getInstancia().repositorioXMLITR.abreDeclaracao(id);
			} else {
				getInstancia().repositorioXMLITR.abreDeclaracao(getDeclaracaoEmMemoria(), true);
			}
		} catch (HashInvalidoException e) {
			// a declaração recusada não fica em memória (o construtor de DeclaracaoITR a registra)
			setDeclaracaoEmMemoria(null);
			throw e;
		} catch (RepositorioXMLException e) {
			e.printStackTrace();
			GuiUtil.mostrarErro("excecao_inesperada");
			System.exit(1);
		}
	}

	/**
	 * Any exception at all, not only repository ones, terminates the process with status 1.
	 */
	public static void abreDeclaracao(DeclaracaoITR dec) {
		try {
			getInstancia().repositorioXMLITR.abreDeclaracao(dec);
		} catch (Exception e) {
			e.printStackTrace();
			GuiUtil.mostrarErro("excecao_inesperada");
			System.exit(1);
		}

	}

	/**
	 * Order matters: the repository closes first, then field-to-editor mappings are cleared, then
	 * identifier data of the in-memory declaration is released before the slot is emptied; an
	 * empty slot skips the release.
	 */
	public static void fecharDeclaracao() {
		getInstancia().repositorioXMLITR.fechaDeclaracao();
		MapeamentoInformacaoEditCampo.limpaAssociacoes();

		if (declaracaoEmMemoria != null) {
			declaracaoEmMemoria.getIdentificadorDeclaracao().liberarInformacoes();
		}

		declaracaoEmMemoria = null;
	}

	/**
	 * Compacts the co-owner list and the four acquisition, alienation and expropriation lists in
	 * place, then asks the repository to save; the lists keep their size and only row contents
	 * move.
	 */
	public static void salvaDeclaracaoAberta() {
		DeclaracaoITR dec = getDeclaracaoAberta();

		limparBrancosEmColecaoCondominos(dec.getDemaisCondominos().itens());

		limparBrancosEmColecoesAquisAlien(dec.getAquisicaoAlienacao().getAquisicaoTotal().itens());
		limparBrancosEmColecoesAquisAlien(dec.getAquisicaoAlienacao().getAquisicaoParcial().itens());
		limparBrancosEmColecoesAquisAlien(dec.getAquisicaoAlienacao().getAlienacaoParcial().itens());
		limparBrancosEmColecaoDesaprop(dec.getAquisicaoAlienacao().getDesapropriacao().itens());

		getInstancia().repositorioXMLITR.salvaDeclaracaoAberta();
	}

	/**
	 * The save timestamp is set only after the repository call returns, so a thrown
	 * RepositorioXMLException leaves it unchanged.
	 */
	public static void salvarDeclaracao(DeclaracaoITR dec) throws RepositorioXMLException {
		getInstancia().repositorioXMLITR.salvarDeclaracao(dec);
		dec.getDataHoraSalvamento().setConteudo(DataUtil.obterDataAtual());
	}

	/**
	 * Failures are printed and swallowed; callers get no signal that the save did not happen.
	 */
	public static void salvaDeclaracaoEmMemoria() {
		try {
			DeclaracaoITR dec = getDeclaracaoEmMemoria();
			salvarDeclaracao(dec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves non-blank rows up over blank ones and clears the leftover tail. A row is blank when
	 * NI, NIRF and date are empty after trimming and the area text is exactly "0,0", and
	 * contAnterior marks the first slot that can receive a row. Trace [A, blank, B, blank, C]:
	 * slot 1 is marked; B is copied into 1 and the mark moves to 2; C is copied into 2 and the
	 * mark moves to 3; the tail loop clears 3 and 4, giving [A, B, C, empty, empty].
	 */
	private static void limparBrancosEmColecoesAquisAlien(List list) {
		boolean encontrouBrancos = false;
		InformacaoAquisicaoAlienacao infoAtual;
		InformacaoAquisicaoAlienacao infoAnterior = null;
		int tam = list.size();
		int contAtual = 0;
		int contAnterior = -1;

		while (contAtual < tam) {
			infoAtual = (InformacaoAquisicaoAlienacao) list.get(contAtual);

			if (infoAtual.getNiAlienanteAdquirente().naoFormatado().trim().length() == 0
					&& infoAtual.getNirfImovelAlienanteAdquirente().naoFormatado().trim().length() == 0
					&& infoAtual.getData().naoFormatado().trim().length() == 0
					&& infoAtual.getArea().naoFormatado().trim().equals("0,0")) {
				encontrouBrancos = true;
				// Set only at the first blank row; later blanks leave it alone because it already
				// points at the earliest free slot.
				if (contAnterior == -1) {
					contAnterior = contAtual;
				}
			} else {
				// Before any blank is seen, filled rows are already in place and need no copy.
				if (encontrouBrancos == true) {
					// contAnterior is always below contAtual here, so the copy never overwrites a
					// row that has not been read yet.
					infoAnterior = (InformacaoAquisicaoAlienacao) list.get(contAnterior);
					infoAnterior.getNiAlienanteAdquirente().setConteudo(infoAtual.getNiAlienanteAdquirente().naoFormatado());
					infoAnterior.getNirfImovelAlienanteAdquirente().setConteudo(
							infoAtual.getNirfImovelAlienanteAdquirente().naoFormatado());
					infoAnterior.getArea().setConteudo(infoAtual.getArea().naoFormatado());
					infoAnterior.getData().setConteudo(infoAtual.getData().naoFormatado());
					contAnterior++;
				}
			}
			contAtual++;

		}

		// Slots from the mark to the end held either blanks or rows already copied forward, so all
		// of them are cleared; with no blanks the list is untouched.
		if (encontrouBrancos) {
			while (contAnterior < tam) {
				infoAnterior = (InformacaoAquisicaoAlienacao) list.get(contAnterior);
				infoAnterior.getNiAlienanteAdquirente().clear();
				infoAnterior.getNirfImovelAlienanteAdquirente().clear();
				infoAnterior.getArea().clear();
				infoAnterior.getData().clear();
				contAnterior++;
			}
		}

	}

	/**
	 * Same compaction as for acquisitions, but a row is blank when CNPJ and date are empty and the
	 * area text is "0,0"; only these three fields are copied and cleared.
	 */
	private static void limparBrancosEmColecaoDesaprop(List list) {
		boolean encontrouBrancos = false;
		InformacaoDesapropriacao infoAtual;
		InformacaoDesapropriacao infoAnterior = null;
		int tam = list.size();
		int contAtual = 0;
		int contAnterior = -1;

		while (contAtual < tam) {
			infoAtual = (InformacaoDesapropriacao) list.get(contAtual);
			if (infoAtual.getCnpjDesaproprianteAdquirente().naoFormatado().trim().length() == 0
					&& infoAtual.getData().naoFormatado().trim().length() == 0
					&& infoAtual.getArea().naoFormatado().trim().equals("0,0")) {
				encontrouBrancos = true;
				if (contAnterior == -1) {
					contAnterior = contAtual;
				}
			} else {
				if (encontrouBrancos == true) {
					infoAnterior = (InformacaoDesapropriacao) list.get(contAnterior);
					infoAnterior.getCnpjDesaproprianteAdquirente().setConteudo(
							infoAtual.getCnpjDesaproprianteAdquirente().naoFormatado());
					infoAnterior.getArea().setConteudo(infoAtual.getArea().naoFormatado());
					infoAnterior.getData().setConteudo(infoAtual.getData().naoFormatado());
					contAnterior++;
				}
			}
			contAtual++;

		}

		if (encontrouBrancos) {
			while (contAnterior < tam) {
				infoAnterior = (InformacaoDesapropriacao) list.get(contAnterior);
				infoAnterior.getCnpjDesaproprianteAdquirente().clear();
				infoAnterior.getArea().clear();
				infoAnterior.getData().clear();
				contAnterior++;
			}
		}

	}

	/**
	 * Same compaction for co-owners: a row is blank when NI and name are empty and the
	 * percentage's absolute value has integer part zero. NI, name and percentage are moved as
	 * unformatted text.
	 */
	private static void limparBrancosEmColecaoCondominos(List list) {
		boolean encontrouBrancos = false;
		Condomino infoAtual;
		Condomino infoAnterior = null;
		int tam = list.size();
		int contAtual = 0;
		int contAnterior = -1;

		while (contAtual < tam) {
			infoAtual = (Condomino) list.get(contAtual);
			if (infoAtual.getNi().naoFormatado().trim().length() == 0 && infoAtual.getNome().naoFormatado().trim().length() == 0
					&& infoAtual.getPercentual().getConteudoAbsoluto().intValue() == 0) {
				encontrouBrancos = true;
				if (contAnterior == -1) {
					contAnterior = contAtual;
				}
			} else {
				if (encontrouBrancos == true) {
					infoAnterior = (Condomino) list.get(contAnterior);
					infoAnterior.getNi().setConteudo(infoAtual.getNi().naoFormatado());
					infoAnterior.getNome().setConteudo(infoAtual.getNome().naoFormatado());
					infoAnterior.getPercentual().setConteudo(infoAtual.getPercentual().naoFormatado());
					contAnterior++;
				}
			}
			contAtual++;

		}

		if (encontrouBrancos) {
			while (contAnterior < tam) {
				infoAnterior = (Condomino) list.get(contAnterior);
				infoAnterior.getNi().clear();
				infoAnterior.getNome().clear();
				infoAnterior.getPercentual().clear();
				contAnterior++;
			}
		}

	}

	/**
	 * Instance method that still routes through the singleton, so it returns the same declaration
	 * as getDeclaracaoAberta.
	 */
	public DeclaracaoITR getDeclaracao() {
		return getInstancia().repositorioXMLITR.getDeclaracaoAberta();
	}

	/**
	 * Loads by NIRF from the XML repository, as the printing, pendency and file-writing methods
	 * below also do.
	 */
	public DeclaracaoITR getDeclaracao(String cib) throws RepositorioXMLException, HashInvalidoException {
		return recuperarDeclaracao(cib);
	}

	public static DeclaracaoITR getDeclaracaoAberta() {
		return getInstancia().repositorioXMLITR.getDeclaracaoAberta();
	}

	public static File gravarParaEntrega(File destino, String cib) throws RepositorioXMLException, GeracaoTxtException,
			IOException, HashInvalidoException {
		return getInstancia().repositorioTxtITR.gravarParaEntrega(recuperarDeclaracao(cib), destino);
	}

	public static void gravarCopiaSeguranca(File destino, String cib) throws RepositorioXMLException, GeracaoTxtException,
			HashInvalidoException {
		getInstancia().repositorioTxtITR.gravarCopiaSeguranca(recuperarDeclaracao(cib), destino);
	}

	/**
	 * Works from an existing text file, not from the XML repository.
	 */
	public static void gravarCopiaDeclaracaoTransmitida(File arqTxt, File destino) throws GeracaoTxtException {
		getInstancia().repositorioTxtITR.gravarCopiaDeclaracaoTransmitida(arqTxt, destino);
	}

	public static ComplementoRecibo getRecibo(File arqDec) throws Exception {
		ComplementoRecibo recibo = getInstancia().repositorioTxtITR.restaurarRecibo(arqDec);
		return recibo;
	}

	/**
	 * Reads with the copy flag false, the same value restaurarDeclaracao passes when restoring a
	 * non-copy file.
	 */
	public static DeclaracaoITR getDeclaracao(File arqDec) throws Exception {
		return getInstancia().repositorioTxtITR.restaurarDeclaracao(arqDec, false);
	}

	public static RelatorioMultiploXMLITR imprimirDeclaracao(String cib) throws RepositorioXMLException, HashInvalidoException {
		return getInstancia().impressao.imprimirDeclaracao(recuperarDeclaracao(cib));
	}

	private static DeclaracaoITR recuperarDeclaracao(String cib) throws RepositorioXMLException, HashInvalidoException {
		return getInstancia().repositorioXMLITR.recuperarDeclaracaoITR(cib);
	}

	public static RelatorioMultiploXMLITR imprimirRecibo(File arqDec) throws Exception {
		return getInstancia().impressao.imprimirRecibo(getRecibo(arqDec));
	}

	public static RelatorioMultiploXMLITR imprimirDarfDecPreenchimento(DeclaracaoITR dec, Integer[] quotas) throws Exception {
		return getInstancia().impressao.imprimirDarfDecPreenchimento(dec, quotas);
	}

	/**
	 * A receipt without a sequential number is refused with message 110170, which carries the
	 * formatted NIRF, before any printing.
	 */
	public static RelatorioMultiploXMLITR imprimirDarfMulta(File arqDec) throws Exception {
		ComplementoRecibo recibo = getRecibo(arqDec);
		if (recibo.getNumSequencial().isVazio()) {
			throw new RepositorioException(MensagemUtil.getMensagem("110170", new String[] { recibo.getNirf().formatado() }));
		}
		return getInstancia().impressao.imprimirDarfMulta(recibo);
	}

	/**
	 * Same guard as imprimirDarfMulta, with message 110171.
	 */
	public static RelatorioMultiploXMLITR imprimirNotificacao(File arqDec) throws Exception {
		ComplementoRecibo recibo = getRecibo(arqDec);
		if (recibo.getNumSequencial().isVazio()) {
			throw new RepositorioException(MensagemUtil.getMensagem("110171", new String[] { recibo.getNirf().formatado() }));
		}
		return getInstancia().impressao.imprimirNotificacao(recibo);
	}

	public static DeclaracaoITR obterDeclaracaoRepositorio(String cib) throws RepositorioXMLException, HashInvalidoException {
		return recuperarDeclaracao(cib);
	}

	public static List verificarPendencias(String cib) throws RepositorioXMLException, HashInvalidoException {
		return FabricaUtilitarios.verificarPendencias(recuperarDeclaracao(cib));
	}

	/**
	 * An existing declaration with the same NIRF is rejected with "declaracao.existente" unless
	 * overwriting is allowed, in which case it is deleted first. Pendencies are then computed, and
	 * the declaration is created (which stamps its last-access date) and saved.
	 */
	public static void salvarDeclaracaoRestaurada(DeclaracaoITR dec, boolean sobrescrever) throws AplicacaoException,
			RepositorioXMLException {
		String cib = dec.getIdentificadorDeclaracao().getNirf().asString();

		if (existeDeclaracao(cib)) {
			if (!sobrescrever) {
				throw new AplicacaoException("declaracao.existente");
			}

			excluirDeclaracao(cib);
		}

		FabricaUtilitarios.verificarPendencias(dec);
		criarDeclaracao(dec);
		getInstancia().repositorioXMLITR.salvarDeclaracao(dec);
	}

	/**
	 * The declaration is parsed before importarDeclaracaoGravada runs on the same file, and only
	 * then stored; identifier data is released after the save.
	 */
	public static void restaurarDeclaracao(File arquivo, boolean sobrescrever, boolean copia) throws Exception {
		DeclaracaoITR dec = getInstancia().repositorioTxtITR.restaurarDeclaracao(arquivo, copia);

		getInstancia().repositorioTxtITR.importarDeclaracaoGravada(arquivo);

		salvarDeclaracaoRestaurada(dec, sobrescrever);
		dec.getIdentificadorDeclaracao().liberarInformacoes();
	}

	/**
	 * Reads a prior-year file and stores it with the same overwrite rule; no import step runs
	 * here.
	 */
	public static void recuperarDeclaracaoExercicioAnterior(File arquivo, boolean sobrescrever) throws Exception {
		DeclaracaoITR dec = getInstancia().repositorioTxtITR.recuperarDeclaracaoExercicioAnterior(arquivo);

		salvarDeclaracaoRestaurada(dec, sobrescrever);
		dec.getIdentificadorDeclaracao().liberarInformacoes();
	}

	public static void excluirDeclaracao(String cib) {
		getInstancia().repositorioXMLITR.excluirDeclaracao(cib);
	}

	/**
	 * Deletes by the NIRF's asString form, the same key salvarDeclaracaoRestaurada passes to
	 * existeDeclaracao.
	 */
	public static void excluirDeclaracao(IdentificadorDeclaracao id) {
		getInstancia().repositorioXMLITR.excluirDeclaracao(id.getNirf().asString());
	}

	public static String obterNirfArquivoDeclaracao(File arquivo) {
		return getInstancia().repositorioTxtITR.obterNirfArquivoDeclaracao(arquivo);
	}

	public static String obterNirfArquivoCopiaSeguranca(File arquivo) {
		return getInstancia().repositorioTxtITR.obterNirfArquivoCopiaSeguranca(arquivo);
	}

	public static String obterNirfArquivoExercicioAnterior(File arquivo) {
		return getInstancia().repositorioTxtITR.obterNirfArquivoExercicioAnterior(arquivo);
	}

	public static String obterNomeArquivoDec(IdentificadorDeclaracao id) {
		return getInstancia().repositorioTxtITR.obterNomeArquivoDec(id);
	}

	public static String obterNomeArquivoDecCopia(IdentificadorDeclaracao id) {
		return getInstancia().repositorioTxtITR.obterNomeArquivoDecCopia(id);
	}

	public static FileFilter obterNovoFileFilterArquivoDecUltimaTransmitida() {
		return getInstancia().repositorioTxtITR.obterNovoFileFilterArquivoDecUltimaTransmitida();
	}

	public static FileFilter obterNovoFileFilterArquivoDecTransmitida() {
		return getInstancia().repositorioTxtITR.obterNovoFileFilterArquivoDecTransmitida();
	}
	
	public static FileFilter obterNovoFileFilterArquivoDecTransmitidaMaed() {
		return getInstancia().repositorioTxtITR.obterNovoFileFilterArquivoDecTransmitidaMaed();
	}

	public static FileFilter obterNovoFileFilterArquivoDec() {
		return getInstancia().repositorioTxtITR.obterNovoFileFilterArquivoDec();
	}

	public static javax.swing.filechooser.FileFilter obterNovoFileChooserFilterArquivoDec() {
		return getInstancia().repositorioTxtITR.obterNovoFileChooserFilterArquivoDec();
	}

	public static FileFilter obterNovoFileFilterArquivoCopiaSeguranca() {
		return getInstancia().repositorioTxtITR.obterNovoFileFilterArquivoCopiaSeguranca();
	}

	public static javax.swing.filechooser.FileFilter obterNovoFileChooserFilterArquivoCopiaSeguranca() {
		return getInstancia().repositorioTxtITR.obterNovoFileChooserFilterArquivoCopiaSeguranca();
	}

	public static FileFilter obterNovoFileFilterArquivoExercicioAnterior() {
		return getInstancia().repositorioTxtITR.obterNovoFileFilterArquivoExercicioAnterior();
	}

	public static javax.swing.filechooser.FileFilter obterNovoFileChooserFilterArquivoExercicioAnterior() {
		return getInstancia().repositorioTxtITR.obterNovoFileChooserFilterArquivoExercicioAnterior();
	}

	public static String obterNomeArquivoRec(IdentificadorDeclaracao id) {
		return getInstancia().repositorioTxtITR.obterNomeArquivoRec(id);
	}

	public static String obterNomeArquivoSemExtensao(IdentificadorDeclaracao id) {
		// Called on the class directly, so it needs no repository instance.
		return RepositorioDeclaracaoTxt.obterNomeArquivoSemExtensao(id);
	}

	public static List obterPrimeirosRegistros(File arq, String tipoArq, String tipoReg, int qtdRegs) throws GeracaoTxtException,
			IOException {
		return getInstancia().repositorioTxtITR.obterPrimeirosRegistros(arq, tipoArq, tipoReg, qtdRegs);
	}

	public static IdImovel obterIdImovelRepositorio(IdentificadorDeclaracao id) {
		return getInstancia().repositorioTxtITR.obterIdImovelRepositorio(id);
	}

	public static IdImovel obterIdImovelDecGravada(File arqDec) {
		return getInstancia().repositorioTxtITR.obterIdImovelDecGravada(arqDec);
	}

	public static int obterStatusIdImovel(IdentificadorDeclaracao id) {
		return getInstancia().repositorioTxtITR.obterStatusIdImovel(id);
	}

	/**
	 * Creates the folder and any parents when it is missing or is not a directory; the File is
	 * returned whether or not creation succeeded.
	 */
	public static File obterPastaPadraoGravadas() {
		File gravadas = new File(ConstantesGlobaisITR.PATH_GRAVADAS);

		if (!gravadas.exists() || !gravadas.isDirectory()) {
			gravadas.mkdirs();
		}

		return gravadas;
	}

	public static File obterPastaPadraoTransmitidas() {
		File transmitidas = new File(ConstantesGlobaisITR.PATH_TRANSMITIDAS);

		if (!transmitidas.exists() || !transmitidas.isDirectory()) {
			transmitidas.mkdirs();
		}

		return transmitidas;
	}

	/**
	 * Builds the previous-year folder per platform without creating it. The year constant is
	 * appended with no separator: after "ITR" on Windows and other systems, and after "Programas
	 * RFB" on Mac. Windows and Mac paths start at the root; others start at the user's home
	 * directory.
	 */
	public static File obterPastaPadraoGravadasExercicioAnterior() {
		File gravadas = null;
		if (FabricaUtilitarios.isWindows()) {
			String pathGravadas = File.separator + "Arquivos de Programas RFB" + File.separator + "ITR"
					+ ConstantesGlobais.EXERCICIO_ANTERIOR + File.separator + "gravadas";

			gravadas = new File(pathGravadas);

		} else if (FabricaUtilitarios.isMac()) {
			String pathGravadas = File.separator + "Applications" + File.separator + "Programas RFB"
					+ ConstantesGlobais.EXERCICIO_ANTERIOR + File.separator + "ITR" + File.separator + "gravadas";

			gravadas = new File(pathGravadas);
		} else {
			String pathGravadas = System.getProperty("user.home") + File.separator + "ProgramasRFB" + File.separator + "ITR"
					+ ConstantesGlobais.EXERCICIO_ANTERIOR + File.separator + "gravadas";

			gravadas = new File(pathGravadas);
		}
		return gravadas;
	}

	public static void verificaIdDeclaracoes() {
		getInstancia().repositorioXMLITR.verificaIdDeclaracoes();
	}

	/**
	 * Sorts the identifier list returned by itens() in place by last-access date, newest first,
	 * and copies at most the first 10 into a new list.
	 */
	public static List<IdentificadorDeclaracao> getListaDeclaracoesRecentes() {
		List<IdentificadorDeclaracao> lista = getListaIdDeclaracoes().itens();
		List<IdentificadorDeclaracao> listaOrdenada = new ArrayList<IdentificadorDeclaracao>();


		Collections.sort(lista, new Comparator<ObjetoNegocio>() {
			@Override
			public int compare(ObjetoNegocio o1, ObjetoNegocio o2) {
				IdentificadorDeclaracao i1 = (IdentificadorDeclaracao) o1;
				IdentificadorDeclaracao i2 = (IdentificadorDeclaracao) o2;
				Date d1 = i1.getDataUltimoAcesso().asDate();
				Date d2 = i2.getDataUltimoAcesso().asDate();
				// Descending order comes from comparing i2 to i1; for example, dates of the 5th
				// and the 9th put the 9th first.
				if (d1 != null && d2 != null) {
					return i2.getDataUltimoAcesso().asDate().compareTo(i1.getDataUltimoAcesso().asDate());
				} else if (d1 == null) {
					return +1;
				} else {
					return -1;
				}
			}
		});

		int cont = 0;
		IdentificadorDeclaracao id;

		for (ObjetoNegocio objetoNegocio : lista) {
			id = (IdentificadorDeclaracao) objetoNegocio;
			listaOrdenada.add(id);
			cont++;
			// Stops after the tenth item; shorter lists are copied whole.
			if (cont >= 10) {
				break;
			}
		}
		return listaOrdenada;
	}

	/**
	 * The property counts as filled only when total area, state and municipality are all
	 * non-empty, and every section gate below requires this.
	 */
	public static boolean verificaImovelPreenchido(DeclaracaoITR dec) {
		return (!dec.getImovel().getAreaTotal().isVazio() && !dec.getImovel().getUf().isVazio() && !dec.getImovel().getMunicipio()
				.isVazio());
	}

	/**
	 * Compares the unformatted flag to Logico.SIM; any other content, including empty, means not a
	 * condominium.
	 */
	public static boolean verificaImovelCondominio(DeclaracaoITR dec) {
		return (dec.getImovel().getPertenceCondominio().naoFormatado().equals(Logico.SIM));
	}

	public static boolean verificaImovelImuneIsento(DeclaracaoITR dec) {
		return (dec.getImovel().getIsento().naoFormatado().equals(Logico.SIM));
	}

	public static boolean verificaImovelEnquadramento(DeclaracaoITR dec) {
		return (dec.getImovel().enquadramento());
	}


	public static boolean habilitarFichaContribuinte(DeclaracaoITR dec) {
		return verificaImovelPreenchido(dec);
	}

	/**
	 * The co-owner section opens only for a filled property marked as a condominium.
	 */
	public static boolean habilitarFichaDemaisCondominos(DeclaracaoITR dec) {
		return verificaImovelPreenchido(dec) && verificaImovelCondominio(dec);
	}

	public static boolean habilitarFichaAquisicaoAlienacao(DeclaracaoITR dec) {
		return verificaImovelPreenchido(dec);
	}

	public static boolean habilitarFichaUtilizacaoImovel(DeclaracaoITR dec) {
		// habilitarFichaUtilizacaoImovel, habilitarFichaAreaNaoUtilizada and
		// habilitarFichaCalculoImposto all stay false for properties flagged immune or exempt.
		return verificaImovelPreenchido(dec) && !verificaImovelImuneIsento(dec);
	}

	public static boolean habilitarFichaAreaNaoUtilizada(DeclaracaoITR dec) {
		return verificaImovelPreenchido(dec) && !verificaImovelImuneIsento(dec);
	}

	public static boolean habilitarFichaCalculoImposto(DeclaracaoITR dec) {
		return verificaImovelPreenchido(dec) && !verificaImovelImuneIsento(dec);
	}

	/**
	 * The livestock and extraction gates additionally need the property's enquadramento check to
	 * pass.
	 */
	public static boolean habilitarFichaAtividadePecuaria(DeclaracaoITR dec) {
		return verificaImovelPreenchido(dec) && !verificaImovelImuneIsento(dec) && verificaImovelEnquadramento(dec);
	}

	public static boolean habilitarFichaAtividadeExtrativa(DeclaracaoITR dec) {
		return verificaImovelPreenchido(dec) && !verificaImovelImuneIsento(dec) && verificaImovelEnquadramento(dec);
	}

}
